/*
 * Runs a photo-recognition screen: the user takes a picture through ImageHelper's camera or picks
 * one from the gallery. The image is processed by ImageHelper.scaleBitmap, saved under a
 * time-based name and sent as an encoded string to the recognize API. The outcome is shown in
 * RecognitionResultDialog or RetakePhotoDialog. The dialogs, failures and the restart button all
 * lead back to resetPreview, which restores the live preview and re-enables capture; canDoPhoto,
 * hasGalleryPic and picPath carry state between these steps. The first recognized item is appended
 * to a stored history list, and the toDetailActivity callback fetches one item through loadDetail
 * before opening DetailActivity.
 */
package com.rallavan.medicinal.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.rallavan.medicinal.R;
import com.rallavan.medicinal.application.MyApplication;
import com.rallavan.medicinal.base.BaseActivity;
import com.rallavan.medicinal.entity.CollectionEntity;
import com.rallavan.medicinal.entity.DetailEntity;
import com.rallavan.medicinal.entity.HttpResult;
import com.rallavan.medicinal.entity.RecognitionEntity;
import com.rallavan.medicinal.helper.BasicHelper;
import com.rallavan.medicinal.widget.MaskSurfaceView;

import adapter.RecognitionPagerAdapter;

import api.ApiService;
import api.CaptureCallback;

import app.image.transform.ImageHelper;
import app.image.transform.ImageLoader;
import app.image.transform.PreferenceHelper;

import app.ui.util.ToastHelper;

import dialog.RecognitionResultDialog;
import dialog.RetakePhotoDialog;

import net.HttpCallback;
import net.MaskRect;
import net.RequestHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CameraActivity extends BaseActivity implements CaptureCallback, RetakePhotoDialog.RetakePhotoListener, RecognitionPagerAdapter.OnDetailClickListener {
    @InjectView(R.id.mMaskSufaceView)
    MaskSurfaceView mMaskSufaceView;
    @InjectView(R.id.mIvGrally)
    ImageView mIvGrally;
    @InjectView(R.id.mDoPhoto)
    ImageView mDoPhoto;
    @InjectView(R.id.mBgBottom)
    ImageView mBgBottom;
    @InjectView(R.id.mLlBottom)
    LinearLayout mLlBottom;
    @InjectView(R.id.mTvpicInfo)
    TextView mTvpicInfo;
    @InjectView(R.id.mIvTopFinish)
    ImageView mIvTopFinish;
    @InjectView(R.id.mLlBotomPicGroup)
    LinearLayout mLlBotomPicGroup;
    @InjectView(R.id.mIvRestart)
    ImageView mIvRestart;
    @InjectView(R.id.mIvGrallyPic)
    ImageView mIvGrallyPic;
    @InjectView(R.id.mLlGrally)
    LinearLayout mLlGrally;
    @InjectView(R.id.img_flashlight)
    ImageView img_flashlight;
    /**
     * True while the current picture came from the gallery, so resetPreview knows to clear the
     * gallery thumbnail.
     */
    private boolean hasGalleryPic;
    /**
     * Path of the saved copy last sent for recognition; deleteTempFile removes that file when the
     * request completes.
     */
    private String picPath;
    /**
     * Receives flash-state messages; it is handed to BasicHelper.switchFlashLight, and messages 8
     * and 9 are turned into the matching flashlight icon.
     */
    private Handler handler;

    //    选择图片
    private final int requestPick = 4;
    protected final int requestCapture = 3;
    /**
     * Guards the shutter: it is cleared when a capture starts and set again only by resetPreview,
     * so taps during a capture or a pending recognition are ignored.
     */
    private boolean canDoPhoto = true;
    /**
     * Both dialogs are kept as fields so resetPreview can close whichever one is still showing.
     */
    private RecognitionResultDialog resultDialog;
    private RetakePhotoDialog errorDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        mMaskSufaceView.setMaskSize(800, 800);
        // After a layout pass the gallery thumbnail's window position and size are copied into the
        // static MaskRect fields, and the listener then removes itself so this runs once. For a
        // thumbnail at window position (40, 1500) that is 200 by 200 pixels, MaskRect ends up with
        // left 40, top 1500, width 200 and height 200.
        mIvTopFinish.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] location = new int[2];
                mIvGrallyPic.getLocationInWindow(location);
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                mIvGrallyPic.measure(w, h);
                MaskRect.left = location[0];
                MaskRect.top = location[1];
                MaskRect.width = mIvGrallyPic.getWidth();
                MaskRect.height = mIvGrallyPic.getHeight();
                mIvTopFinish.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // The handler is created only once. Only what values 8 and 9 are forwarded to
        // switchFlashImg; other message codes are dropped.
        if (null == handler) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 8:
                            switchFlashImg(8);
                            break;
                        case 9:
                            switchFlashImg(9);
                            break;
                    }
                }

            };
        }
    }

    private void loadDetail(String chminfo_id) {
        // Requests details for one item id, sending the stored user name and the FKEY that
        // BasicHelper derives from it. Code "01" with data opens DetailActivity carrying the
        // entity and a query string built from the same values plus type=2. Code "01" without data
        // does nothing, and any other code shows the server message. A null result or null code
        // shows a fixed toast.
        HashMap<String, Object> map = new HashMap<>();
        map.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        map.put("USERNAME", PreferenceHelper.getPreference("USERNAME", ""));
        map.put("CHMINFO_ID", chminfo_id);
        showLoading();
        // The loading dialog opened just above is closed in both onComplete and onError.
        RequestHelper.request(MyApplication.instance.retrofit().create(ApiService.class).getDetail(map), lifecycleSubject, new HttpCallback<HttpResult<DetailEntity>>(this) {
            @Override
            public void onComplete() {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String tag, HttpResult<DetailEntity> data) {
                if (data != null && data.getCode() != null) {
                    if (data.getCode().equals("01")) {
                        if (data.getData() != null) {
                            Intent intent = new Intent(CameraActivity.this, DetailActivity.class);
                            // For user name u and id 12 the extra reads
                            // ?FKEY=<key>&USERNAME=u&CHMINFO_ID=12&type=2.
                            intent.putExtra("url", "?FKEY=" + BasicHelper.getFKEY("USERNAME") + "&USERNAME=" + PreferenceHelper.getPreference("USERNAME", "") + "&CHMINFO_ID=" + chminfo_id + "&type=2");
                            intent.putExtra("entity", data.getData());
                            startActivity(intent);
                        }
                    } else {
                        ToastHelper.INSTANCE.showToast(CameraActivity.this, data.getMsg());
                    }
                } else {
                    ToastHelper.INSTANCE.showToast(CameraActivity.this, "暂无信息");
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                dismissLoadingDialog();
            }
        });
    }

    @OnClick({R.id.mIvGrally, R.id.mDoPhoto, R.id.mIvRestart, R.id.mIvTopFinish, R.id.img_flashlight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvGrally:
                pickFromGallery();
                break;
            case R.id.mDoPhoto:
                // canDoPhoto is cleared before startCapture, so a second tap before the capture
                // finishes does nothing. The result comes back to onCapture because this activity
                // is the CaptureCallback passed in.
                if (canDoPhoto) {
                    mTvpicInfo.setVisibility(View.VISIBLE);
                    mBgBottom.setVisibility(View.GONE);
                    mMaskSufaceView.setVisibility(View.VISIBLE);
                    canDoPhoto = false;
                    ImageHelper.getInstance().startCapture(this);
                }
                break;
            case R.id.mIvRestart:
                resetPreview();
                break;
            case R.id.mIvTopFinish:
                finish();
                break;
            case R.id.img_flashlight:
                // Toggling the flash needs an open camera; without one the tap is ignored, and any
                // exception from switching is only printed.
                if (ImageHelper.getInstance().getCamera() != null) {
                    try {
                        BasicHelper.switchFlashLight(ImageHelper.getInstance().getCamera(), handler);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    private void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // The chosen image comes back in onActivityResult under requestPick.
        startActivityForResult(intent, requestPick);
    }

    /**
     * 识别
     */
    private void recognizeImage(String picPath) {
        // Sends the image at picPath together with the stored user fields and the device maker and
        // model; rights defaults to "1" when nothing is stored.
        HashMap<String, Object> map = new HashMap<>();
        map.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        map.put("USERNAME", PreferenceHelper.getPreference("USERNAME", ""));
        map.put("USER_ID", PreferenceHelper.getPreference("USER_ID", ""));
        map.put("rights", PreferenceHelper.getPreference("rights", "1"));
        // The file is decoded and encoded to a string. Every whitespace character and every
        // asterisk is then stripped, because the character class also holds '*'. For example, an
        // encoder output of "ab12\ncd34" is sent as "ab12cd34".
        map.put("strimg", BasicHelper.Bitmap2StrByBase64(BitmapFactory.decodeFile(picPath)).replaceAll("[\\s*\t\n\r]", ""));//去掉换行
        map.put("manufacturer", Build.MANUFACTURER);
        map.put("phone_model", Build.MODEL);
        showRecognizingDialog();
        RequestHelper.request(MyApplication.instance.retrofit().create(ApiService.class).recognize(map), lifecycleSubject,
                new HttpCallback<HttpResult<RecognitionEntity>>(this) {
                    @Override
                    public void onComplete() {
                        dismissLoadingDialog();
                        // The file at picPath can go once the request completes, because its
                        // contents were already encoded into the request body.
                        deleteTempFile();
                    }

                    @Override
                    public void onSuccess(String tag, HttpResult<RecognitionEntity> data) {
                        // There are four outcomes. Code "01" with a non-empty list shows the
                        // results. Code "01" with an empty list, any other code, or a null result
                        // or empty code each show a toast and the retake dialog. Every dialog
                        // shown here resets the preview when it is dismissed.
                        if (data != null && !TextUtils.isEmpty(data.getCode())) {
                            if (data.getCode().equals("01")) {
                                // With code "01" but a null or empty result list nothing was recognised,
                                // and the retake dialog is offered as for a failure.
                                if (data.getData() != null && data.getData().getChmList() != null && data.getData().getChmList().size() > 0) {
                                    PreferenceHelper.putPreference("picurl", data.getData().getPicurl());
                                    // 将识别结果中的第一条加入历史记录
                                    RecognitionEntity.ChmListEntity chmListEntity = data.getData().getChmList().get(0);
                                    // The stored history list is read, extended with the first
                                    // result and written back whole. A missing list starts empty,
                                    // and no entry is deduplicated, so recognizing the same item
                                    // twice adds two entries.
                                    List<CollectionEntity.CollectListEntity> list = PreferenceHelper.getObjectList("list_history", CollectionEntity.CollectListEntity.class);
                                    if (list == null) {
                                        list = new ArrayList<>();
                                    }
                                    CollectionEntity.CollectListEntity itemEntity = new CollectionEntity.CollectListEntity();
                                    itemEntity.setChm_name(chmListEntity.getChm_name());
                                    itemEntity.setCHMINFO_ID(chmListEntity.getCHMINFO_ID());
                                    itemEntity.setChm_name_pinyin(chmListEntity.getChm_name_pinyin());
                                    itemEntity.setChm_criterion(chmListEntity.getChm_criterion());
                                    itemEntity.setChmpic(chmListEntity.getChmpic());
                                    itemEntity.setChm_name_en(chmListEntity.getChm_name_en());
                                    list.add(itemEntity);
                                    PreferenceHelper.putObjectList("list_history", list);
                                    resultDialog = new RecognitionResultDialog(CameraActivity.this, data.getData()).createDialog();
                                    // Dismissing the result dialog by any means returns the screen
                                    // to the live preview.
                                    resultDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialogInterface) {
                                            resetPreview();
                                        }
                                    });
                                    resultDialog.show();
                                } else {
                                    ToastHelper.INSTANCE.showToast(CameraActivity.this, "获取数据为空");
                                    errorDialog = new RetakePhotoDialog(CameraActivity.this).createDialog();
                                    errorDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialogInterface) {
                                            resetPreview();
                                        }
                                    });
                                    errorDialog.show();
                                }
                            } else {
                                ToastHelper.INSTANCE.showToast(CameraActivity.this, data.getMsg());
                                errorDialog = new RetakePhotoDialog(CameraActivity.this).createDialog();
                                errorDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialogInterface) {
                                        resetPreview();
                                    }
                                });
                                errorDialog.show();
                            }
                        } else {
                            // This branch is reached when data is null or its code is empty. The
                            // server message is used only when a code object exists, so null data
                            // or a null code shows the fixed text, while an empty code shows
                            // data.getMsg().
                            ToastHelper.INSTANCE.showToast(CameraActivity.this, data != null && data.getCode() != null ? data.getMsg() : "获取数据为空");
                            errorDialog = new RetakePhotoDialog(CameraActivity.this).createDialog();
                            errorDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    resetPreview();
                                }
                            });
                            errorDialog.show();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failed request goes straight back to the preview without offering the
                        // retake dialog.
                        super.onError(t);
                        dismissLoadingDialog();
                        resetPreview();
                    }
                });
    }

    /**
     * Returns the screen to live capture. It clears the gallery thumbnail if one was shown,
     * restores the info text and bottom group, hides the restart button and closes any open
     * dialog. It then shows the surface view instead of the static bottom image, restarts the
     * camera preview and re-enables the shutter. The isShowing checks skip dialogs that are
     * already closed, as when this runs from a dialog's own dismiss listener.
     */
    private void resetPreview() {
        if (hasGalleryPic) {
            hasGalleryPic = false;
            // Resource id 0 leaves the thumbnail with no image.
            mIvGrallyPic.setImageResource(0);
        }
        mTvpicInfo.setVisibility(View.VISIBLE);
        mIvRestart.setVisibility(View.GONE);
        mLlBotomPicGroup.setVisibility(View.VISIBLE);
        if (resultDialog != null && resultDialog.getDialog().isShowing()) {
            resultDialog.getDialog().dismiss();
        }
        if (errorDialog != null && errorDialog.getDialog().isShowing()) {
            errorDialog.getDialog().dismiss();
        }
        mMaskSufaceView.setVisibility(View.VISIBLE);
        mBgBottom.setVisibility(View.GONE);
        mMaskSufaceView.setVisibility(View.VISIBLE);
        mBgBottom.setVisibility(View.GONE);
        mMaskSufaceView.setVisibility(View.VISIBLE);
        ImageHelper.getInstance().restartPreview();
        if (!canDoPhoto) {
            canDoPhoto = true;
        }
    }

    private void deleteTempFile() {
        // Only the saved copy named by picPath is removed; a null or empty path does nothing.
        if (picPath != null && !picPath.equals("")) {
            File file = new File(picPath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only successful gallery picks are handled. A cancelled pick, a null intent or URI, or a
        // bitmap that fails to load returns without changing the screen.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // requestPick can serve as a case label because it is a final int with a constant
                // initializer.
                case requestPick://从相册中选一张图片
                    if (intent != null) {
                        Uri uri = intent.getData();
                        if (uri != null) {
                            try {
                                Bitmap bm = ImageHelper.loadBitmap(this, uri);
                                if (bm == null) {
                                    return;
                                }
                                // The bitmap is turned by the degree reported for the file before
                                // processing; with degree 90 a 4000 by 3000 bitmap is redrawn as
                                // 3000 by 4000 through the matrix, and with degree 0 it is used as
                                // is.
                                int degree = ImageHelper.getRotationDegree(ImageHelper.getFilePath(this, uri));
                                Bitmap tmpBitmap = null;
                                if (degree != 0) {
                                    Matrix m = new Matrix();
                                    m.postRotate(degree);
                                    Bitmap srcBitmap = Bitmap.createBitmap(bm, 0, 0,
                                            bm.getWidth(),
                                            bm.getHeight(), m, true);
                                    tmpBitmap = ImageHelper.scaleBitmap(srcBitmap);
                                } else {
                                    tmpBitmap = ImageHelper.scaleBitmap(bm);
                                }
                                // The processed bitmap is saved under a name made from the current
                                // millisecond time. That file path then drives both previews and
                                // the recognition request.
                                picPath = ImageHelper.saveBitmap(tmpBitmap, System.currentTimeMillis() + "").getAbsolutePath();
                                // The camera surface is hidden and the picked image shown in its
                                // place. hasGalleryPic is set so that resetPreview later clears
                                // the thumbnail.
                                mMaskSufaceView.setVisibility(View.GONE);
                                mBgBottom.setVisibility(View.VISIBLE);
                                ImageLoader.loadImage(picPath, mBgBottom);
                                hasGalleryPic = true;
                                mLlGrally.setVisibility(View.VISIBLE);
                                ImageLoader.loadImage(picPath, mIvGrallyPic);
                                recognizeImage(picPath);
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastHelper.INSTANCE.showToast(this, "请重新选择图片");
                                resetPreview();
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Receives the outcome of the capture started in onViewClicked. On success the original file
     * is published to the media store and a scan broadcast is sent. A processed copy is then saved
     * to picPath and sent for recognition, and the original is shown as the bottom image. A failed
     * capture, or an exception while processing, shows a toast and resets the preview.
     */
    @Override
    public void onCapture(boolean success, String path) {
        File file = new File(path);
        if (success) {
            Bitmap tmb = BitmapFactory.decodeFile(file.getPath());
            try {
                // If publishing throws FileNotFoundException, the broadcast is skipped and the
                // error only printed, so recognition still goes ahead.
                MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                // 最后通知图库更新
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            try {
                tmb = ImageHelper.scaleBitmap(tmb);
                picPath = ImageHelper.saveBitmap(tmb, System.currentTimeMillis() + "").getAbsolutePath();
                recognizeImage(picPath);
                ImageLoader.loadImage(path, mBgBottom);
            } catch (Exception e) {
                e.printStackTrace();
                ToastHelper.INSTANCE.showToast(this, "请重新拍照");
                resetPreview();
            }
        } else {
            ToastHelper.INSTANCE.showToast(this, "请重新拍照");
            resetPreview();
        }
    }

    /**
     * 8 selects the off icon; every other value, including 9 from the handler, selects the on
     * icon.
     */
    public void switchFlashImg(int flashState) {
        if (flashState == 8) {
            img_flashlight.setImageResource(R.drawable.camera_flashlight_off);
        } else {
            img_flashlight.setImageResource(R.drawable.camera_flashlight_on);
        }
    }

    /**
     * Callback from RetakePhotoDialog; it resets the screen the same way the restart button does.
     */
    @Override
    public void takePhotoAgain() {
        resetPreview();
    }

    /**
     * Detail-click callback from RecognitionPagerAdapter; it fetches the item by id before
     * DetailActivity is opened.
     */
    @Override
    public void toDetailActivity(String id) {
        loadDetail(id);
    }
}
