/*
 * A chat-like screen that searches medicinal herbs from spoken or typed text and lists the matches
 * as message cards. onCreate sets up the toolbar and calls initView, which fills the list with two
 * delayed greetings, creates the cloud speech recognizer and binds press-and-hold on txt_voice: a
 * long press starts listening once audio permission is held, and releasing the press stops it. The
 * results of each utterance are gathered in resultMap and joined on the last one into
 * recognizedText. That text is shown as the user's message and passed to searchChm; text sent from
 * the input box takes the same path. For each id that searchChm gets back, loadChmDetail appends a
 * herb card, and clicking a card opens DetailActivity.
 */
package com.rallavan.medicinal.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.rallavan.medicinal.R;
import com.rallavan.medicinal.adapter.VoiceAdapter;
import com.rallavan.medicinal.application.MyApplication;
import com.rallavan.medicinal.base.BaseActivity;
import com.rallavan.medicinal.entity.DetailEntity;
import com.rallavan.medicinal.entity.HttpResult;
import com.rallavan.medicinal.entity.MyVoiceEntity;
import com.rallavan.medicinal.entity.VoiceEntity;
import com.rallavan.medicinal.helper.BasicHelper;
import com.rallavan.medicinal.widget.MyToolBar;

import api.ApiService;

import app.image.transform.KeyboardAdjustHelper;
import app.image.transform.PreferenceHelper;
import app.image.transform.StringUtil;

import dialog.TwoLineDialog;

import net.HttpCallback;
import net.RequestHelper;

import app.ui.util.ToastHelper;

import permission.PermissionCallback;
import permission.PermissionHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceActivity extends BaseActivity implements PermissionCallback {
    @InjectView(R.id.myToolBar)
    MyToolBar myToolBar;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.img_voice)
    ImageView img_voice;
    @InjectView(R.id.txt_voice)
    TextView txt_voice;
    @InjectView(R.id.layout_voice)
    LinearLayout layout_voice;
    @InjectView(R.id.img_input)
    ImageView img_input;
    @InjectView(R.id.edt_input)
    EditText edt_input;
    @InjectView(R.id.txt_send)
    TextView txt_send;
    @InjectView(R.id.layout_input)
    LinearLayout layout_input;
    /**
     * Used only to post the two greeting messages with a delay.
     */
    private Handler handler = BasicHelper.getHandler();
    /**
     * Holds every message shown. Status 1 marks the user's own text and 2 a herb card; other
     * messages never call setStatu.
     */
    private VoiceAdapter adapter;
    /**
     * Created only when audio permission is not yet granted, and dismissed in both permission
     * callbacks.
     */
    private TwoLineDialog permissionDialog;
    /**
     * Only permissionGranted sets this. Until it is set, a long press asks for permission instead
     * of listening. It starts false for each new activity instance.
     */
    private boolean hasAudioPermission;
    /**
     * Stays null if creation fails, so each use checks for null first.
     */
    private SpeechRecognizer recognizer;
    /**
     * Reset at the start of each utterance. onResult sets it with the utterance's last result, so
     * the joined text of each utterance is searched once.
     */
    private boolean hasResult;
    /**
     * Set whenever startListening is called, even if that call fails; the touch listener calls
     * stopListening only while this is true.
     */
    private boolean recording;
    /**
     * Holds the query that searchChm sends, so it must be set before each call to it. It comes
     * from either the joined speech or the typed text.
     */
    private String recognizedText = "";

    /**
     * Only the first entry of permission_voice is checked to decide whether to show the
     * explanation dialog. The request itself is made in every case, and its outcome arrives in
     * permissionGranted or permissionDenied.
     */
    private void requestVoicePermission() {
        String permission_voice[] = BasicHelper.permission_voice;
        if (ContextCompat.checkSelfPermission(this, permission_voice[0]) != PackageManager.PERMISSION_GRANTED) {

            permissionDialog = new TwoLineDialog(this);
            permissionDialog.setFirstText(getString(R.string.permission_audio_title));
            permissionDialog.setSecondText(getString(R.string.permission_audio_desc));
            permissionDialog.show();
        }
        PermissionHelper.requestPermissions(this, permission_voice, this);
    }


    /**
     * Holds the first greeting and becomes the adapter's list through setNewData.
     */
    private List<MyVoiceEntity> voiceEntities = new ArrayList<>();
    /**
     * Return code of the last startListening call, compared with ErrorCode.SUCCESS.
     */
    int listenCode = 0;


    /**
     * The recognizer reports its initialisation result to onRecognizerInit.
     */
    private InitListener initListener = this::onRecognizerInit;

    /**
     * Receives the callbacks of each listening session; only the begin, result and error callbacks
     * act.
     */
    private RecognizerListener recognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        @Override
        public void onBeginOfSpeech() {
            hasResult = false;
            // Cleared before the first result of the utterance arrives, so texts from an earlier
            // utterance are never joined in.
            resultMap.clear();
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            // every result of an utterance is collected; the joined text is handled with the last
            if (!hasResult) {
                handleResult(recognizerResult, isLast);
                // For results arriving with isLast false, false, true, all three are stored;
                // hasResult then turns true, and any further results are ignored until the next
                // utterance begins.
                hasResult = isLast;
            }
        }

        @Override
        public void onError(SpeechError speechError) {
            // The error is only shown as a toast; the message list and resultMap are left
            // unchanged.
            BasicHelper.showCenterToast(VoiceActivity.this, speechError.getPlainDescription(true));
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }
    };


    /**
     * Insertion-ordered and cleared at the start of each utterance, so it holds the texts of one
     * utterance's results. A repeated sn replaces its text in place, and a new sn appends. Example:
     * {"1":"金银","2":"花"} gives "金银花".
     */
    private HashMap<String, String> resultMap = new LinkedHashMap<String, String>();


    /**
     * The recognizer is created before the press listeners are bound, so a long press always finds
     * the recognizer already created, or null.
     */
    private void initView() {
        KeyboardAdjustHelper.assistActivity(this, R.id.layout_root);
        initRecyclerView();
        initRecognizer();
        bindVoiceListeners();

    }


    /**
     * If createRecognizer returns null, a toast is shown and recognizer stays null, which makes
     * every later long press do nothing.
     */
    private void initRecognizer() {
        recognizer = SpeechRecognizer.createRecognizer(this, initListener);
        if (recognizer == null) {
            BasicHelper.showCenterToast(this, "创建对象失败，请确认 libmsc.so 放置正确，且有调用 createUtility 进行初始化");
            return;
        }
        recognizer.setParameter(SpeechConstant.CLOUD_GRAMMAR, null);
        recognizer.setParameter(SpeechConstant.SUBJECT, null);
        // The JSON result type is what lets handleResult read the "sn" field of each result.
        recognizer.setParameter(SpeechConstant.RESULT_TYPE, "json");
        recognizer.setParameter(SpeechConstant.ENGINE_TYPE, "cloud");
        recognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        recognizer.setParameter(SpeechConstant.ACCENT, "zh_cn");
        // Time limits in milliseconds: 4000 ms of silence before speech starts ends the session,
        // and 1000 ms of silence after speech ends it.
        recognizer.setParameter(SpeechConstant.VAD_BOS, "4000");
        recognizer.setParameter(SpeechConstant.VAD_EOS, "1000");
        // "0" turns off punctuation in the recognized text.
        recognizer.setParameter(SpeechConstant.ASR_PTT, "0");
    }

    /**
     * Reports only a failure; the recognizer object is kept either way.
     */
    private void onRecognizerInit(int code) {
        if (code != ErrorCode.SUCCESS) {
            BasicHelper.showCenterToast(this, "初始化失败");
        }
    }

    /**
     * Stores each result's text under its sn, and on the last result of an utterance joins the
     * stored texts and acts on them. If the joined text is empty, for example when every result
     * parsed to "", only a prompt to speak again is added and no search is made.
     */
    private void handleResult(RecognizerResult recognizerResult, boolean isLast) {
        String text = StringUtil.parseResult(recognizerResult.getResultString());
        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(recognizerResult.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If the JSON does not parse, sn stays null; LinkedHashMap accepts a null key, so the text
        // is still stored.
        resultMap.put(sn, text);
        // The utterance's text is complete only with its last result.
        if (!isLast) {
            return;
        }
        // Keys come out in insertion order, so the parts are joined in the order their sn first
        // arrived.
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : resultMap.keySet()) {
            resultBuffer.append(resultMap.get(key));
        }
        recognizedText = resultBuffer.toString();
        if (!TextUtils.isEmpty(recognizedText)) {
            MyVoiceEntity sendEntity = new MyVoiceEntity();
            sendEntity.setStatu(1);
            sendEntity.setContent(recognizedText);
            adapter.addData(sendEntity);
            searchChm();
        } else {
            MyVoiceEntity sendEntity = new MyVoiceEntity();
            sendEntity.setContent("请重新输入语音");
            adapter.addData(sendEntity);
        }
    }

    /**
     * Sends recognizedText as chmkey with searchtype "2" and the stored user name and key. The
     * loading dialog shown here is dismissed in onFinish and again in onError.
     */
    private void searchChm() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        map.put("USERNAME", PreferenceHelper.getPreference("USERNAME", ""));
        map.put("chmkey", recognizedText);
        map.put("searchtype", "2");
        showLoading();
        RequestHelper.request(MyApplication.instance.retrofit().create(ApiService.class).searchChmList(map), lifecycleSubject, new HttpCallback<HttpResult<VoiceEntity>>(this) {
            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String tag, HttpResult<VoiceEntity> result) {
                if (result != null && result.getCode() != null) {
                    // "01" is the success code. A non-empty list clears the input box and starts
                    // one detail request per id. The cards are then added in the order the
                    // responses arrive, which need not be the order of the list.
                    if (result.getCode().equals("01")) {
                        if (result.getData() != null && result.getData().getChmList() != null && result.getData().getChmList().size() > 0) {
                            if (!TextUtils.isEmpty(edt_input.getText().toString())) {
                                edt_input.setText("");
                            }
                            for (int i = 0; i < result.getData().getChmList().size(); i++) {
                                loadChmDetail(result.getData().getChmList().get(i).getCHMINFO_ID());
                            }
                        } else {
                            // A success code with an empty or missing list adds a failure message
                            // to the chat.
                            MyVoiceEntity receiveEntity = new MyVoiceEntity();
                            receiveEntity.setContent("识别失败，请重新输入");
                            adapter.addData(receiveEntity);
                        }

                    } else {
                        // Any other code clears the input box and shows the server's message as a
                        // chat message.
                        if (!TextUtils.isEmpty(edt_input.getText().toString())) {
                            edt_input.setText("");
                        }
                        MyVoiceEntity receiveEntity = new MyVoiceEntity();
                        receiveEntity.setContent(result.getMsg());
                        adapter.addData(receiveEntity);
                    }
                } else {
                    // A null result or null code shows only a toast and adds nothing to the list.
                    BasicHelper.showCenterToast(VoiceActivity.this, "暂无信息");
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                dismissLoadingDialog();
                // After the shared error handling runs, a failure message is added so the user
                // sees that the query got no answer.
                MyVoiceEntity receiveEntity = new MyVoiceEntity();
                receiveEntity.setContent("识别失败，请重新输入");
                adapter.addData(receiveEntity);
            }
        });
    }

    private void initRecyclerView() {
        adapter = new VoiceAdapter();
        // Opens details only for a herb card (status 2) clicked on its layout_medicinal view that
        // has a non-empty url; the url and the detail entity go to DetailActivity as extras.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyVoiceEntity entity = (MyVoiceEntity) adapter.getData().get(position);
                if (entity != null && entity.getStatu() == 2 && view.getId() == R.id.layout_medicinal && !TextUtils.isEmpty(entity.getUrl())) {
                    Intent intent = new Intent(VoiceActivity.this, DetailActivity.class);
                    intent.putExtra("url", entity.getUrl());
                    intent.putExtra("entity", entity.getEntity());
                    startActivity(intent);
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // The first greeting, after 1000 ms, installs voiceEntities as the list; the second, after
        // 2000 ms, is appended below it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MyVoiceEntity receiveEntity = new MyVoiceEntity();
                receiveEntity.setContent("您好，我是小幺。");
                voiceEntities.add(receiveEntity);
                adapter.setNewData(voiceEntities);
            }
        }, 1000);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MyVoiceEntity receiveEntity = new MyVoiceEntity();
                receiveEntity.setContent("请说出要查找的药材名称，例如“金银花”，可以语音输入“金银花”或者“中药材金银花”。");
                adapter.addData(receiveEntity);
            }
        }, 2000);

    }

    /**
     * Fetches one herb's details and appends a card for it. No loading dialog is used here, and
     * errors add no message.
     */
    private void loadChmDetail(String chminfoId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        map.put("USERNAME", PreferenceHelper.getPreference("USERNAME", ""));
        map.put("CHMINFO_ID", chminfoId);
        RequestHelper.request(MyApplication.instance.retrofit().create(ApiService.class).getChmDetail(map), lifecycleSubject, new HttpCallback<HttpResult<DetailEntity>>(this) {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(String tag, HttpResult<DetailEntity> result) {
                if (result != null && result.getCode() != null) {
                    if (result.getCode().equals("01")) {
                        if (result.getData() != null) {
                            MyVoiceEntity receiveEntity = new MyVoiceEntity();
                            receiveEntity.setStatu(2);
                            receiveEntity.setCHMINFO_ID(chminfoId);
                            // The card's url is only a query string holding the user name, key,
                            // CHMINFO_ID and type 2; DetailActivity receives it as the "url"
                            // extra.
                            receiveEntity.setUrl("?FKEY=" + BasicHelper.getFKEY("USERNAME") + "&USERNAME=" + PreferenceHelper.getPreference("USERNAME", "") + "&CHMINFO_ID=" + chminfoId + "&type=" + 2);
                            receiveEntity.setEntity(result.getData());
                            // The picture url is the response's picurl base joined with the first
                            // picture's file_path. With no pictures, or an empty first path, it is
                            // "".
                            if (result.getData().getPicList() != null && result.getData().getPicList().size() > 0 && !TextUtils.isEmpty(result.getData().getPicList().get(0).getFile_path())) {
                                receiveEntity.setPicurl(result.getData().getPicurl() + result.getData().getPicList().get(0).getFile_path());
                            } else {
                                receiveEntity.setPicurl("");
                            }
                            receiveEntity.setChm_name(result.getData().getChminfo().getChm_name());
                            receiveEntity.setChm_name_pinyin(result.getData().getChminfo().getChm_name_pinyin());
                            receiveEntity.setCname(result.getData().getChminfo().getCname());
                            receiveEntity.setChm_criterion(result.getData().getChminfo().getChm_criterion());
                            adapter.addData(receiveEntity);
                        }
                    } else {
                        BasicHelper.showCenterToast(VoiceActivity.this, result.getMsg());
                    }
                } else {
                    BasicHelper.showCenterToast(VoiceActivity.this, "暂无信息");
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);

            }
        });
    }

    /**
     * Gives txt_voice press-and-hold behaviour: a long press starts a session and releasing the
     * finger stops it.
     */
    private void bindVoiceListeners() {
        txt_voice.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!hasAudioPermission) {
                    requestVoicePermission();
                    return false;
                }
                if (recognizer == null) {
                    return false;
                }
                recording = true;
                listenCode = recognizer.startListening(recognizerListener);
                if (listenCode != ErrorCode.SUCCESS) {
                    BasicHelper.showCenterToast(VoiceActivity.this, "听写失败");
                } else {
                    BasicHelper.showCenterToast(VoiceActivity.this, "请开始说话…");
                }
                // The long press is not consumed; txt_voice has no click listener in this class,
                // so nothing else acts on it.
                return false;
            }
        });
        txt_voice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the release of the press is handled; moves and the press itself are ignored
                // here.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (recording) {
                        if (recognizer == null) {
                            return false;
                        }
                        // Stopping ends the audio capture. Results still arrive afterwards through
                        // recognizerListener.
                        recognizer.stopListening();
                        recording = false;
                    }
                }
                // Returning false lets the view go on with its own touch handling, which is what
                // detects the long press; consuming touches here would stop the long-press
                // listener from ever firing.
                return false;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice;
    }

    private void initToolBar() {
        // The toolbar's left image closes the screen.
        myToolBar.setImgLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar and view setup use the bound view fields, so they run after super.onCreate.
        initToolBar();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The recognizer goes with the screen, cancelling a session still listening.
        if (recognizer != null) {
            recognizer.cancel();
            recognizer.destroy();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to PermissionHelper, which reaches the callback passed in
        // requestVoicePermission.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @OnClick({R.id.img_voice, R.id.img_input, R.id.txt_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_voice:
                layout_voice.setVisibility(View.GONE);
                layout_input.setVisibility(View.VISIBLE);
                showInput(edt_input);
                break;
            case R.id.img_input:
                hideKeyboard();
                layout_voice.setVisibility(View.VISIBLE);
                layout_input.setVisibility(View.GONE);
                break;
            case R.id.txt_send:
                // Typed text replaces recognizedText but leaves resultMap as it is; the next
                // utterance clears it.
                recognizedText = edt_input.getText().toString();
                if (!TextUtils.isEmpty(recognizedText)) {
                    MyVoiceEntity sendEntity = new MyVoiceEntity();
                    sendEntity.setStatu(1);
                    sendEntity.setContent(recognizedText);
                    adapter.addData(sendEntity);
                    searchChm();
                } else {
                    // With an empty input box, nothing is sent; the box's hint is shown as a toast
                    // instead.
                    ToastHelper.INSTANCE.showToast(this, edt_input.getHint().toString());
                }
                break;
        }
    }

    /**
     * Hides the keyboard using the decor view's window token; if there is no decor view yet, it
     * does nothing.
     */
    protected void hideKeyboard() {
        InputMethodManager sm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View current_focus = getWindow().peekDecorView();
        if (current_focus != null) {
            sm.hideSoftInputFromWindow(current_focus.getWindowToken(), 0);
        }
    }

    @Nullable
    @Override
    public String showRequestPermissionRationale() {
        return "";
    }

    @Override
    public void permissionDenied(String[] permissions) {
        // Only the dialog is dismissed; hasAudioPermission stays false, so the next long press
        // asks again.
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
    }

    @Override
    public void permissionGranted(String[] permissions) {
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
        // The long press that asked for permission does not start listening; the user has to press
        // again.
        hasAudioPermission = true;
    }

    /**
     * 显示输入法
     *
     * @param edtSearch 输入框
     */
    public void showInput(final EditText edtSearch) {
        // The field is focused first, so that showSoftInput opens the keyboard for this field.
        edtSearch.requestFocus();
        final InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(edtSearch, InputMethodManager.SHOW_IMPLICIT);
    }
}
