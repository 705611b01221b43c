/*
 * Shows and edits the user's profile. It fetches user info on creation, opens the nickname, phone
 * and password screens, and replaces the avatar. takePhoto and takePhotoFromPhotoAlbum, this
 * activity's PhotoSourceListener methods, record the chosen source in permissionType and request
 * permissions. permissionGranted then starts the camera or album picker. onActivityResult
 * compresses the chosen image, uploads it as Base64 through updateAvatar, and on code "01" reloads
 * the info. After a successful upload, or when a sub-screen returns OK, it sets RESULT_OK so the
 * calling screen refreshes too.
 */
package com.rallavan.medicinal.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.rallavan.medicinal.R;
import com.rallavan.medicinal.application.MyApplication;
import com.rallavan.medicinal.base.BaseActivity;
import com.rallavan.medicinal.entity.AvatarEntity;
import com.rallavan.medicinal.entity.HttpResult;
import com.rallavan.medicinal.entity.UserInfoEntity;
import com.rallavan.medicinal.helper.BasicHelper;
import com.rallavan.medicinal.widget.MyToolBar;

import api.ApiService;

import app.image.compress.CameraFileCreator;
import app.image.compress.CompressOptions;
import app.image.compress.ImageCompressor;
import app.image.compress.PhotoPicker;
import app.image.transform.ImageHelper;

import app.ui.util.ToastHelper;

import dialog.PhotoSourceDialog;
import dialog.TwoLineDialog;

import net.HttpCallback;
import net.RequestHelper;

import permission.PermissionCallback;
import permission.PermissionHelper;

import app.image.transform.PreferenceHelper;

import java.util.HashMap;

/**
 * @Description: 个人中心-个人信息页
 */

public class PersonalInfoActivity extends BaseActivity implements PhotoSourceDialog.PhotoSourceListener,
        PermissionCallback {

    @InjectView(R.id.myToolBar_info)
    MyToolBar myToolBar;
    @InjectView(R.id.img_avatar_info)
    ImageView img_avatar;
    @InjectView(R.id.txt_nickname)
    TextView txt_nickname;
    @InjectView(R.id.txt_id_info)
    TextView txt_id;
    @InjectView(R.id.txt_email)
    TextView txt_email;
    @InjectView(R.id.txt_phone)
    TextView txt_phone;
    @InjectView(R.id.img_phone_arrow)
    ImageView img_phone_arrow;

    /**
     * Holds 0 for camera and 1 for album. It is set just before a permission request and read in
     * permissionGranted, which runs later and cannot otherwise tell which source was chosen.
     */
    private int permissionType;
    /**
     * Set just before the camera starts. The REQUEST_CAPTURE branch reads it back to find the
     * captured file.
     */
    private String photoPath;
    /**
     * Created in onCreate and used in onActivityResult, so it must exist before any picker result
     * is delivered.
     */
    private ImageCompressor compressor;
    /**
     * The permission-explanation dialog. It is created only when a permission is missing, so it
     * may be null, and both permission callbacks check for that before dismissing it.
     */
    private TwoLineDialog dialog;
    /**
     * Null until the first successful fetch, and the nickname row refuses to open while it is
     * null.
     */
    private UserInfoEntity userInfo;

    private void initCompressor() {
        // Caps compressed images with setMaxSize(400). The first user-info fetch also starts here,
        // so calling initCompressor is what fills in the screen.
        compressor = new ImageCompressor(this,
                new CompressOptions.Builder()
                        .setMaxSize(400)
                        .build());
        loadUserInfo();
    }

    private void initToolbar() {
        myToolBar.setImgLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // 显示用户信息
    private void showUserInfo() {
        // With no photo URL, the avatar keeps its current image.
        if (!TextUtils.isEmpty(userInfo.getUser_photo())) {
            BasicHelper.loadCircleImage(PersonalInfoActivity.this, userInfo.getUser_photo(), img_avatar);
        }
        txt_nickname.setText(userInfo.getReal_name());
        // Email is always overwritten, while phone is set only when non-empty. An empty phone
        // therefore leaves the layout's text, and that text is what the phone screen receives as
        // tel_pre.
        txt_email.setText(userInfo.getRegister_email());
        if (!TextUtils.isEmpty(userInfo.getMobile_phone())) {
            txt_phone.setText(userInfo.getMobile_phone());
        }
    }

    // 请求用户信息
    private void loadUserInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        params.put("USERNAME", PreferenceHelper.getPreference("USERNAME",""));
        showLoading();
        ApiService service = MyApplication.instance.retrofit().create(ApiService.class);
        RequestHelper.request(service.getUserInfo(params), lifecycleSubject, new HttpCallback<HttpResult<UserInfoEntity>>(this) {

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String tag, HttpResult<UserInfoEntity> httpResult) {
                if (httpResult != null && httpResult.getCode() != null) {
                    // Any code other than "01" shows the server message and keeps the current
                    // display.
                    if (!httpResult.getCode().equals("01")) {
                        ToastHelper.INSTANCE.showToast(PersonalInfoActivity.this, httpResult.getMsg());
                        return;
                    }
                    if (httpResult.getData() != null) {
                        userInfo = httpResult.getData();
                        showUserInfo();
                    }
                } else {
                    // This branch also covers a null result. A "01" reply with null data changes
                    // nothing.
                    ToastHelper.INSTANCE.showToast(PersonalInfoActivity.this, "暂无信息");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissLoadingDialog();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled camera or album pick, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PhotoPicker.REQUEST_CAPTURE: // 拍照
                    // Compression is asynchronous: the upload starts only in onCompressSuccess,
                    // using the compressed file's path.
                    compressor.compress(photoPath, new ImageCompressor.CompressListener() {
                        @Override
                        public void onCompressSuccess(String path) {
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("FKEY", BasicHelper.getFKEY("USERNAME"));
                            params.put("USERNAME", PreferenceHelper.getPreference("USERNAME",""));
                            // The compressed file, not the original, is sent, encoded by
                            // BasicHelper.imageToBase64 under newuser_photo.
                            params.put("newuser_photo", BasicHelper.imageToBase64(path));
                            showLoading();
                            ApiService service = MyApplication.instance.retrofit().create(ApiService.class);
                            RequestHelper.request(service.updateAvatar(params), lifecycleSubject, new HttpCallback<HttpResult<AvatarEntity>>(PersonalInfoActivity.this) {

                                @Override
                                public void onFinish() {
                                    dismissLoadingDialog();
                                }

                                @Override
                                public void onSuccess(String tag, HttpResult<AvatarEntity> httpResult) {
                                    if (httpResult != null && httpResult.getCode() != null) {
                                        if (!httpResult.getCode().equals("01")) {
                                            ToastHelper.INSTANCE.showToast(PersonalInfoActivity.this, httpResult.getMsg());
                                        } else {
                                            // Reloading fetches the new photo URL for display, and
                                            // RESULT_OK tells the caller to refresh its own copy
                                            // once this screen finishes.
                                            loadUserInfo();
                                            setResult(RESULT_OK);
                                        }
                                    } else {
                                        ToastHelper.INSTANCE.showToast(PersonalInfoActivity.this, "暂无信息");
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    dismissLoadingDialog();
                                }
                            });
                        }

                        @Override
                        public void onCompressFailed(String msg, String error) {
                            ToastHelper.INSTANCE.showToast(PersonalInfoActivity.this, msg);
                        }
                    });
                    break;
                case PhotoPicker.REQUEST_ALBUM: // 从手机相册选择
                    // The album reply's Uri is turned into a file path the compressor can read.
                    // After that the flow matches the camera branch, so any change to the upload
                    // belongs in both.
                    String pathFromAlbum = ImageHelper.getFilePath(this, data.getData());
                    compressor.compress(pathFromAlbum, new ImageCompressor.CompressListener() {
                        @Override
                        public void onCompressSuccess(String path) {
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("FKEY", BasicHelper.getFKEY("USERNAME"));
                            params.put("USERNAME", PreferenceHelper.getPreference("USERNAME",""));
                            params.put("newuser_photo", BasicHelper.imageToBase64(path));
                            showLoading();
                            ApiService service = MyApplication.instance.retrofit().create(ApiService.class);
                            RequestHelper.request(service.updateAvatar(params), lifecycleSubject, new HttpCallback<HttpResult<AvatarEntity>>(PersonalInfoActivity.this) {

                                @Override
                                public void onFinish() {
                                    dismissLoadingDialog();
                                }

                                @Override
                                public void onSuccess(String tag, HttpResult<AvatarEntity> httpResult) {
                                    if (httpResult != null && httpResult.getCode() != null) {
                                        if (!httpResult.getCode().equals("01")) {
                                            ToastHelper.INSTANCE.showToast(PersonalInfoActivity.this, httpResult.getMsg());
                                        } else {
                                            loadUserInfo();
                                            setResult(RESULT_OK);
                                        }
                                    } else {
                                        ToastHelper.INSTANCE.showToast(PersonalInfoActivity.this, "暂无信息");
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    dismissLoadingDialog();
                                }
                            });
                        }

                        @Override
                        public void onCompressFailed(String msg, String error) {
                            ToastHelper.INSTANCE.showToast(PersonalInfoActivity.this, msg);
                        }
                    });
                    break;
                default: // 其他页面返回后刷新用户信息
                    // Request codes other than the two picker constants land here. They reload the
                    // info and pass RESULT_OK on, so the calling screen refreshes too.
                    setResult(RESULT_OK);
                    loadUserInfo();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both calls touch injected views (the toolbar, and the text fields once loadUserInfo
        // replies), so the views must be bound before they run.
        initToolbar();
        initCompressor();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to PermissionHelper, which was given this activity as its
        // PermissionCallback when the request was made.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @OnClick({R.id.img_avatar_info, R.id.liner_nickname, R.id.liner_phone, R.id.liner_revise_password})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.img_avatar_info: // 修改头像
                PhotoSourceDialog photoSourceDialog = new PhotoSourceDialog(this);
                // This activity is passed as the dialog's context. It also implements
                // PhotoSourceDialog.PhotoSourceListener, whose takePhoto and
                // takePhotoFromPhotoAlbum start the avatar flow.
                photoSourceDialog.createDialog().show();
                break;
            case R.id.liner_nickname: // 修改昵称
                // Before the first fetch succeeds there is no name to prefill, so the click is
                // ignored.
                if (userInfo == null) {
                    return;
                }
                intent = new Intent(this, ModifyNicknameActivity.class);
                // The currently displayed name goes along as nickname_pre. Request code 0 brings
                // the result back to onActivityResult.
                intent.putExtra("nickname_pre", txt_nickname.getText().toString());
                startActivityForResult(intent, 0);
                break;
            case R.id.liner_phone: // 修改手机号
                intent = new Intent(this, SetPhoneActivity.class);
                // Passes whatever the phone text view shows, which is the layout's text when the
                // user has no phone.
                intent.putExtra("tel_pre", txt_phone.getText().toString());
                startActivityForResult(intent, 0);
                break;
            case R.id.liner_revise_password: // 修改密码
                // Not started for a result, because a successful password change logs the account
                // out from that screen.
                startActivity(new Intent(this, ModifyPwdActivity.class));
                break;
        }
    }

    @Override
    public void permissionDenied(String[] permissions) {
        // Only the explanation dialog is closed, and the pending avatar action is dropped.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void permissionGranted(String[] permissions) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Values other than 0 or 1 do nothing.
        switch (permissionType) {
            case 0:
                // CameraFileCreator supplies the target file before PhotoPicker.capture opens the
                // camera.
                photoPath = CameraFileCreator.create(this);
                PhotoPicker.capture(this, photoPath);
                break;
            case 1:
                PhotoPicker.pickFromAlbum(this);
                break;
        }
    }

    @Nullable
    @Override
    public String showRequestPermissionRationale() {
        return "";
    }

    @Override
    public void takePhoto() {
        permissionType = 0;
        // Only the first entry of BasicHelper.permissions decides whether the explanation dialog
        // is shown, but the whole array is requested.
        if (ContextCompat.checkSelfPermission(this, BasicHelper.permissions[0])
                != PackageManager.PERMISSION_GRANTED) {
            dialog = new TwoLineDialog(this);
            dialog.setFirstText(getString(R.string.app_picture));
            dialog.setSecondText(getString(R.string.app_open_permissions));
            dialog.show();
        }
        // The request runs whether or not the permission is already held. permissionGranted,
        // reached through this activity's PermissionCallback role, then starts the capture.
        PermissionHelper.requestPermissions(this, BasicHelper.permissions, this);
    }

    @Override
    public void takePhotoFromPhotoAlbum() {
        permissionType = 1;
        // The album path is gated on WRITE_EXTERNAL_STORAGE alone. The dialog shows only while
        // that permission is missing, and the request follows either way.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            dialog = new TwoLineDialog(this);
            dialog.setFirstText(getString(R.string.app_park));
            dialog.setSecondText(getString(R.string.app_open_permission));
            dialog.show();
        }
        PermissionHelper.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, this);
    }
}
