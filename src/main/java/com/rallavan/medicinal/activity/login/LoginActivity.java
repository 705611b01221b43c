/*
 * Login screen that signs a user in by username and password, by phone number and SMS code, or
 * through QQ or WeChat, and then moves on to the main screen or a detail page. onCreate applies
 * the visible input mode, makes the agreement text clickable, listens for a local WeChat broadcast
 * and skips straight to MainActivity when preferences already hold a login. Every click lands in
 * onViewClicked, which validates input and dispatches to one of the request methods. Each request
 * shows the loading dialog; on code "01" it stores the returned user data in preferences and then
 * navigates. The QQ path chains the SDK login callback, a user-info request and loginThirdParty,
 * which the WeChat broadcast also calls. loginMode, the entered credentials and isFromHtml are
 * shared state that these callbacks read.
 */
package com.rallavan.medicinal.activity.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.rallavan.medicinal.R;
import com.rallavan.medicinal.activity.DetailActivity;
import com.rallavan.medicinal.activity.MainActivity;
import com.rallavan.medicinal.activity.WebViewActivity;
import com.rallavan.medicinal.application.MyApplication;
import com.rallavan.medicinal.base.BaseActivity;
import com.rallavan.medicinal.entity.HttpResult;
import com.rallavan.medicinal.entity.LoginEntity;
import com.rallavan.medicinal.entity.QQLoginEntity;
import com.rallavan.medicinal.entity.QQUserInfoEntity;
import com.rallavan.medicinal.entity.ThreeLoginEntity;
import com.rallavan.medicinal.helper.BasicHelper;

import api.ApiService;
import api.QqLoginCallback;

import app.image.transform.AppManager;
import app.image.transform.ClickGuard;
import app.image.transform.PreferenceHelper;
import app.image.transform.SmsCountDownTimer;
import app.image.transform.ShareHelper;
import app.image.transform.WechatShare;

import app.ui.util.ToastHelper;

import net.HttpCallback;
import net.RequestHelper;

import http.RequestUtil;

import tencent.QqRequestListener;
import tencent.QqUiError;
import tencent.TencentApi;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.HashMap;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    /**
     * The same value serves as the oauth_consumer_key in the user-info URL and as the app id
     * passed to TencentApi.create.
     */
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    @InjectView(R.id.edt_username)
    EditText edt_username;
    @InjectView(R.id.edt_password)
    EditText edt_password;
    @InjectView(R.id.txt_register)
    TextView txt_register;
    @InjectView(R.id.img_qq)
    ImageView img_qq;
    @InjectView(R.id.img_we)
    ImageView img_we;
    @InjectView(R.id.layout_username)
    LinearLayout layoutUsername;

    @InjectView(R.id.edt_phone_login)
    EditText edtPhoneLogin;
    @InjectView(R.id.edt_code_login)
    EditText edtCodeLogin;
    @InjectView(R.id.txt_get_code)
    TextView txtGetCode;
    @InjectView(R.id.layout_phone)
    LinearLayout layoutPhone;
    @InjectView(R.id.tv_phone_login)
    TextView tvPhoneLogin;
    @InjectView(R.id.v_agree)
    CheckBox vAgree;

    /**
     * Detail record id forwarded to DetailActivity after login; it is read from the intent only
     * when isFromHtml is set.
     */
    private String chminfoId;
    /**
     * When true, a successful login opens DetailActivity for chminfoId and finishes this screen,
     * instead of starting MainActivity and calling finishAllActivity.
     */
    private boolean isFromHtml;
    private QqLoginCallback qqListener;
    private String username, password, phone, smsCode;
    /**
     * Selects which input layout is shown and which request submitLogin sends; the tv_phone_login
     * click flips it between 0 and 1.
     */
    private int loginMode = 0;// 0username 1phone
    /**
     * Set by hasSavedLogin: 0 when a username is stored, 1 when only a social nickname and avatar
     * are stored.
     */
    private int savedLoginType;
    private BroadcastReceiver receiver;
    /**
     * Created on the first successful code request and reused for later ones; onDestroy cancels it
     * and drops the reference.
     */
    private SmsCountDownTimer countDownTimer;

    @Override
    protected void onCreate(@Nullable Bundle saveInstance) {
        // Runs before any view access, since updateLoginModeView and the span setup below read the
        // injected fields.
        super.onCreate(saveInstance);
        // Applies the initial mode 0 layout before any click can change loginMode.
        updateLoginModeView();
        if (getIntent() != null) {
            // A missing extra defaults to false, so a plain launch takes the MainActivity route
            // after login.
            isFromHtml = getIntent().getBooleanExtra("isFromHtml", false);
            if (isFromHtml) {
                chminfoId = getIntent().getStringExtra("chminfo_id");
            }
        }
        txt_register.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        txt_register.getPaint().setAntiAlias(true);

        // The checkbox text must contain two bracketed titles, each opened by 《 and closed by 》.
        // If either bracket is absent, indexOf gives -1 and setSpan throws.
        String text = vAgree.getText().toString().trim();
        SpannableString spannableString = new SpannableString(text);
        // The first bracketed title opens the user agreement page in WebViewActivity; the second
        // span below does the same for the privacy policy.
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", MyApplication.serverUrl() + "aboutus/user_agreement.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Drawn in this color, bold and without underline, replacing the default link
                // style.
                ds.setColor(Color.parseColor("#39D47C"));
                ds.setFakeBoldText(true);
                ds.setUnderlineText(false);
            }
        };
        // The span runs from the first 《 up to the position of the first 》. For the text
        // "x《A》y《B》" the first span is [1,3) and the second is [5,7).
        spannableString.setSpan(span1, text.indexOf("《"), text.indexOf("》"), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(LoginActivity.this, WebViewActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", MyApplication.serverUrl() + "aboutus/privacy_policy.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#39D47C"));
                ds.setFakeBoldText(true);
                ds.setUnderlineText(false);
            }
        };
        // lastIndexOf picks the final pair of brackets, so when the text has only one pair, both
        // spans cover the same title.
        spannableString.setSpan(span2, text.lastIndexOf("《"), text.lastIndexOf("》"), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        vAgree.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpans would not receive touches on the checkbox
        // text.
        vAgree.setMovementMethod(LinkMovementMethod.getInstance());


        // The receiver is registered before the saved-login check, so onDestroy has a receiver to
        // unregister even when this screen leaves at once.
        registerWeixinReceiver();
        // A stored login skips the form: MainActivity is started first, and then AppManager's
        // finishAllActivity is called.
        if (hasSavedLogin()) {
            startActivity(new Intent(this, MainActivity.class));
            AppManager.getInstance().finishAllActivity();
        }
    }

    /**
     * Sends the phone that onViewClicked read from edtPhoneLogin, plus the device maker and model.
     * A reply with any code shows the server's message, but only code "01" starts the countdown on
     * txtGetCode.
     */
    private void requestSmsCode() {
        HashMap<String, Object> getVerifyCodeMap = new HashMap<>();
        getVerifyCodeMap.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        getVerifyCodeMap.put("mobile_phone", phone);
        getVerifyCodeMap.put("manufacturer", Build.MANUFACTURER);// 制造商
        getVerifyCodeMap.put("phone_model", Build.MODEL);// 手机型号
        showLoading();
        RequestHelper.request(MyApplication.instance.retrofit().create(ApiService.class).getVerifyCode(getVerifyCodeMap)
                , lifecycleSubject, new HttpCallback<HttpResult<Object>>(this) {
            @Override
            public void onFinish() {
                // onFinish, onSuccess and onError all dismiss the loading dialog, so whichever
                // runs last leaves it hidden.
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String tag, HttpResult<Object> objectHttpResult) {
                dismissLoadingDialog();
                if (objectHttpResult != null && objectHttpResult.getCode() != null) {
                    ToastHelper.INSTANCE.showToast(LoginActivity.this, objectHttpResult.getMsg());
                    if (objectHttpResult.getCode().equals("01")) {
                        if (countDownTimer == null) {
                            // 60 * 1000 ms in total with 1000 ms ticks gives 60 ticks; the finish
                            // callback does nothing.
                            countDownTimer = new SmsCountDownTimer(txtGetCode, 60 * 1000, 1000,
                                    aBoolean -> { });
                        }
                        // Clearing finished before start lets the same timer run again on a later
                        // request.
                        countDownTimer.finished = false;
                        countDownTimer.start();
                    }
                } else {
                    // A null result, or one without a code, shows a fixed fallback message.
                    ToastHelper.INSTANCE.showToast(LoginActivity.this, "暂无信息");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // super.onError keeps the base callback's error handling, and the dialog is
                // dismissed afterwards.
                super.onError(throwable);
                dismissLoadingDialog();
            }
        });
    }

    private void registerWeixinReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The broadcast carries the WeChat user's openid, nickname and avatar URL. An
                // empty openid ends the attempt by dismissing only the dialog that the img_we
                // click showed.
                String openId = intent.getStringExtra("openid");
                String nickname = intent.getStringExtra("nickname");
                String headimgurl = intent.getStringExtra("headimgurl");
                if (TextUtils.isEmpty(openId)) {
                    dismissLoadingDialog();
                } else {
                    loginThirdParty(openId, nickname, headimgurl);
                }
            }
        };
        // Registered on the app-local LocalBroadcastManager under action_weixin_token, so only
        // broadcasts sent inside this process reach it; onDestroy removes it.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("action_weixin_token"));
    }

    /**
     * A stored USERNAME wins and gives type 0. Otherwise both nickname and headimgurl must be
     * non-empty to give type 1. For example, an empty USERNAME with nickname "n" and an empty
     * headimgurl returns false.
     */
    private boolean hasSavedLogin() {
        String savedUsername = (String) PreferenceHelper.getPreference("USERNAME", "");
        if (TextUtils.isEmpty(savedUsername)) {
            String nickname = (String) PreferenceHelper.getPreference("nickname", "");
            if (!TextUtils.isEmpty(nickname)) {
                String headimgurl = (String) PreferenceHelper.getPreference("headimgurl", "");

                if (!TextUtils.isEmpty(headimgurl)) {
                    savedLoginType = 1;// qq, weixin
                    return true;
                } else {
                    return false;
                }
            }
            return false;
        } else {
            savedLoginType = 0;// user password
            return true;
        }
    }

    /**
     * Sends the username and password read by submitLogin, plus the device maker and model. On
     * code "01" it saves the returned id, rights and real name and the typed username, then opens
     * the next screen.
     */
    private void loginWithPassword() {
        HashMap<String, Object> loginMap = new HashMap<>();
        loginMap.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        loginMap.put("USERNAME", username);
        loginMap.put("password", password);
        loginMap.put("newmanufacturer", Build.MANUFACTURER);// 制造商
        loginMap.put("newphone_model", Build.MODEL);// 手机型号
        showLoading();
        RequestHelper.request(MyApplication.instance.retrofit().create(ApiService.class).login(loginMap)
                , lifecycleSubject, new HttpCallback<HttpResult<LoginEntity>>(this) {
            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String tag, HttpResult<LoginEntity> loginResultBean) {
                // Code "01" is success; any other code shows the server's msg, and a null result
                // or code shows a fixed fallback.
                if (loginResultBean != null && loginResultBean.getCode() != null) {
                    if (loginResultBean.getCode().equals("01")) {
                        // The reset comes first, so it cannot discard the values stored right
                        // after it.
                        PreferenceHelper.resetPreferences();
                        PreferenceHelper.putPreference("USER_ID", loginResultBean.getData().getUSER_ID());
                        PreferenceHelper.putPreference("rights", loginResultBean.getData().getRights());
                        PreferenceHelper.putPreference("USERNAME", username);
                        PreferenceHelper.putPreference("real_name", loginResultBean.getData().getReal_name());
                        if (isFromHtml) {
                            Intent intent = new Intent(LoginActivity.this, DetailActivity.class);
                            // Query string for DetailActivity: with username u1 and chminfoId 42
                            // it reads ?FKEY=<key>&USERNAME=u1&CHMINFO_ID=42&type=2. USERNAME is
                            // read back from preferences, so it must be stored above first.
                            String url = "?" + "FKEY=" + BasicHelper.getFKEY("USERNAME")
                                    + "&USERNAME=" + PreferenceHelper.getPreference("USERNAME", "")
                                    + "&CHMINFO_ID=" + chminfoId + "&type=2";
                            intent.putExtra("url", url);
                            intent.putExtra("chminfo_id", chminfoId);
                            startActivity(intent);
                            // Only this screen finishes here, whereas the other branch calls
                            // finishAllActivity.
                            finish();
                        } else {
                            // MainActivity is started before finishAllActivity is called.
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            AppManager.getInstance().finishAllActivity();
                        }
                    } else {
                        ToastHelper.INSTANCE.showToast(LoginActivity.this, loginResultBean.getMsg());
                    }
                } else {
                    ToastHelper.INSTANCE.showToast(LoginActivity.this, "暂无信息");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Same flow as loginWithPassword but with phone and SMS code. The stored USERNAME comes from
     * the response rather than from input, since no username is typed in this mode.
     */
    private void loginWithSmsCode() {
        HashMap<String, Object> loginMap = new HashMap<>();
        loginMap.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        loginMap.put("mobile_phone", phone);
        loginMap.put("smscode", smsCode);
        loginMap.put("manufacturer", Build.MANUFACTURER);// 制造商
        loginMap.put("phone_model", Build.MODEL);// 手机型号
        showLoading();
        RequestHelper.request(MyApplication.instance.retrofit().create(ApiService.class).loginBySmsCode(loginMap)
                , lifecycleSubject, new HttpCallback<HttpResult<LoginEntity>>(this) {
            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String tag, HttpResult<LoginEntity> loginResultBean) {
                if (loginResultBean != null && loginResultBean.getCode() != null) {
                    if (loginResultBean.getCode().equals("01")) {
                        PreferenceHelper.resetPreferences();
                        PreferenceHelper.putPreference("USER_ID", loginResultBean.getData().getUSER_ID());
                        PreferenceHelper.putPreference("rights", loginResultBean.getData().getRights());
                        PreferenceHelper.putPreference("real_name", loginResultBean.getData().getReal_name());
                        PreferenceHelper.putPreference("USERNAME", loginResultBean.getData().getUSERNAME());
                        if (isFromHtml) {
                            Intent intent = new Intent(LoginActivity.this, DetailActivity.class);
                            String url = "?" + "FKEY=" + BasicHelper.getFKEY("USERNAME")
                                    + "&USERNAME=" + PreferenceHelper.getPreference("USERNAME", "")
                                    + "&CHMINFO_ID=" + chminfoId + "&type=2";
                            intent.putExtra("url", url);
                            intent.putExtra("chminfo_id", chminfoId);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            AppManager.getInstance().finishAllActivity();
                        }
                    } else {
                        ToastHelper.INSTANCE.showToast(LoginActivity.this, loginResultBean.getMsg());
                    }
                } else {
                    ToastHelper.INSTANCE.showToast(LoginActivity.this, "暂无信息");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * The callback is built once and reused, because onActivityResult hands the same qqListener to
     * TencentApi. ShareHelper.loginQq then starts the QQ login with it.
     */
    private void loginWithQq() {
        if (qqListener == null) {
            qqListener = new QqLoginCallback() {
                @Override
                public void onError(QqUiError e) {
                    dismissLoadingDialog();
                }

                @Override
                public void onComplete(Object response) {
                    dismissLoadingDialog();
                    // The raw response is parsed into QQLoginEntity, and its token and openid feed
                    // the user-info request, which leads on to loginThirdParty.
                    QQLoginEntity qqLoginBean = JSON.parseObject(response.toString(), QQLoginEntity.class);
                    getUserInfo(qqLoginBean.getAccess_token(), qqLoginBean.getOpenid());
                }


                @Override
                public void onCancel() {
                    dismissLoadingDialog();
                    // Cancelling closes the dialog and shows a notice; no request follows.
                    ToastHelper.INSTANCE.showToast(LoginActivity.this, "QQ登录已取消");
                }

            };
        }
        ShareHelper.loginQq(this, qqListener);
    }

    /**
     * Single entry point for all seven clickable views bound by the injector.
     * ClickGuard.isFastClick drops the click when it reports a rapid repeat.
     */
    @OnClick({R.id.txt_forget_pwd, R.id.btn_login, R.id.img_we, R.id.img_qq, R.id.txt_register,
            R.id.txt_get_code, R.id.tv_phone_login})
    public void onViewClicked(View view) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.txt_forget_pwd:
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.btn_login:
                submitLogin();
                break;
            case R.id.img_we:
                // Both social logins check the agreement box before showing the loading dialog, so
                // a refused click leaves no dialog open.
                if (!vAgree.isChecked()) {
                    ToastHelper.INSTANCE.showToast(LoginActivity.this, "请同意用户协议及隐私政策");
                    return;
                }
                showLoading();
                // The WeChat result arrives later through the action_weixin_token broadcast
                // handled in registerWeixinReceiver.
                WechatShare.loginWechat(LoginActivity.this);
                break;
            case R.id.img_qq:
                if (!vAgree.isChecked()) {
                    ToastHelper.INSTANCE.showToast(LoginActivity.this, "请同意用户协议及隐私政策");
                    return;
                }
                showLoading();
                loginWithQq();
                break;
            case R.id.txt_register:
                openRegister();
                break;
            case R.id.txt_get_code:
                // The trimmed phone is kept in the shared field that requestSmsCode sends.
                phone = edtPhoneLogin.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastHelper.INSTANCE.showToast(this, "请输入手机号");
                    return;
                }
                requestSmsCode();
                break;
            case R.id.tv_phone_login:
                // Toggles between 0 and 1 and redraws the layouts; text typed in the now-hidden
                // layout stays in its field.
                loginMode = loginMode == 0 ? 1 : 0;
                updateLoginModeView();
                break;
        }
    }

    /**
     * Checks the fields in order and stops at the first empty one, showing that field's hint as
     * the message. The agreement box is checked last, so empty input is reported before it. Any
     * loginMode other than 0 or 1 does nothing.
     */
    private void submitLogin() {
        if (loginMode == 0) {
            username = edt_username.getText().toString();
            if (TextUtils.isEmpty(username)) {
                ToastHelper.INSTANCE.showToast(this, edt_username.getHint().toString());
                return;
            }
            password = edt_password.getText().toString();
            if (TextUtils.isEmpty(password)) {
                ToastHelper.INSTANCE.showToast(this, edt_password.getHint().toString());
                return;
            }
            if (!vAgree.isChecked()) {
                ToastHelper.INSTANCE.showToast(this, "请同意用户协议及隐私政策");
                return;
            }
            loginWithPassword();
        } else if (loginMode == 1) {
            phone = edtPhoneLogin.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastHelper.INSTANCE.showToast(this, edtPhoneLogin.getHint().toString());
                return;
            }
            smsCode = edtCodeLogin.getText().toString();
            if (TextUtils.isEmpty(smsCode)) {
                ToastHelper.INSTANCE.showToast(this, edtCodeLogin.getHint().toString());
                return;
            }
            if (!vAgree.isChecked()) {
                ToastHelper.INSTANCE.showToast(this, "请同意用户协议及隐私政策");
                return;
            }
            loginWithSmsCode();
        }
    }

    private void openRegister() {
        Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
        startActivity(intent);
    }

    /**
     * Supplies the layout resource for the base activity.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }


    /**
     * Called from the WeChat broadcast and from the QQ user-info callback. The avatar fetch,
     * Base64 encoding and request setup run on a new thread, off the UI thread. The one-element
     * array is a final holder that the runnable writes into.
     */
    private void loginThirdParty(final String openid, final String nickname, final String headimgurl) {
        showLoading();
        final Bitmap[] bitmap = new Bitmap[1];
        new Thread(new Runnable() {
            @Override
            public void run() {
                bitmap[0] = BasicHelper.getBitmap(headimgurl);
                HashMap<String, Object> loginMap = new HashMap<>();
                loginMap.put("FKEY", BasicHelper.getFKEY("USERNAME"));
                loginMap.put("USERNAME", openid);
                loginMap.put("real_name", nickname);
                // The regex removes whitespace, tabs, line breaks and asterisks from the Base64
                // text; for example, "ab", a newline and "cd" become "abcd".
                loginMap.put("user_photo", BasicHelper.Bitmap2StrByBase64(bitmap[0]).replaceAll("[\\s*\t\n\r]", ""));
                loginMap.put("manufacturer", Build.MANUFACTURER);// 制造商
                loginMap.put("phone_model", Build.MODEL);// 手机型号

                // The request is issued from the worker thread only after the avatar has been
                // encoded.
                RequestHelper.request(MyApplication.instance.retrofit().create(ApiService.class).thirdPartyLogin(loginMap), lifecycleSubject,
                        new HttpCallback<HttpResult<ThreeLoginEntity>>(LoginActivity.this) {
                            @Override
                            public void onFinish() {
                                dismissLoadingDialog();
                            }

                            @Override
                            public void onSuccess(String tag, HttpResult<ThreeLoginEntity> qqLoginResultBean) {
                                if (qqLoginResultBean != null && qqLoginResultBean.getCode() != null) {
                                    if (qqLoginResultBean.getCode().equals("01")) {
                                        // On code "01" the openid is stored as USERNAME, together
                                        // with the nickname and the server's user_photo as
                                        // headimgurl, so hasSavedLogin finds a login on the next
                                        // launch.
                                        PreferenceHelper.resetPreferences();
                                        PreferenceHelper.putPreference("USER_ID", qqLoginResultBean.getData().getUSER_ID());
                                        PreferenceHelper.putPreference("rights", qqLoginResultBean.getData().getRights());
                                        PreferenceHelper.putPreference("USERNAME", openid);
                                        PreferenceHelper.putPreference("nickname", nickname);
                                        PreferenceHelper.putPreference("real_name", qqLoginResultBean.getData().getReal_name());
                                        PreferenceHelper.putPreference("headimgurl", qqLoginResultBean.getData().getUser_photo());
                                        if (isFromHtml) {

                                            Intent intent = new Intent(LoginActivity.this, DetailActivity.class);
                                            String url = "?" + "FKEY=" + BasicHelper.getFKEY("USERNAME")
                                                    + "&USERNAME=" + PreferenceHelper.getPreference("USERNAME", "")
                                                    + "&CHMINFO_ID=" + chminfoId + "&type=2";
                                            intent.putExtra("url", url);
                                            intent.putExtra("chminfo_id", chminfoId);
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                            startActivity(intent);
                                            AppManager.getInstance().finishAllActivity();
                                        }
                                    } else {
                                        ToastHelper.INSTANCE.showToast(LoginActivity.this, qqLoginResultBean.getMsg());
                                    }
                                } else {
                                    ToastHelper.INSTANCE.showToast(LoginActivity.this, "暂无信息");
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                dismissLoadingDialog();
                            }
                        });
            }
        }).start();

    }

    /**
     * Fetches the QQ profile with the token and openid from the login callback and picks the
     * avatar in this order: figureurl_qq_2, then figureurl_2, then figureurl_qq_1.
     */
    public void getUserInfo(final String TOKEN, final String OPENID) {
        String userInfoUrl =
                "https://graph.qq.com/user/get_user_info?access_token=" + TOKEN + "&oauth_consumer_key="
                        + QQ_APP_ID + "&openid=" + OPENID;
        TencentApi.create(QQ_APP_ID, this).request(userInfoUrl, null, "GET",
                new QqRequestListener() {
                    @Override
                    public void onComplete(JSONObject response) {
                        QQUserInfoEntity userInfoBean =
                                JSON.parseObject(response.toString(), QQUserInfoEntity.class);
                        // For example, an empty figureurl_qq_2 and a non-empty figureurl_2 sends
                        // figureurl_2; if both are empty, figureurl_qq_1 is sent as it is.
                        if (TextUtils.isEmpty(userInfoBean.getFigureurl_qq_2())) {
                            if (TextUtils.isEmpty(userInfoBean.getFigureurl_2())) {
                                loginThirdParty(OPENID, userInfoBean.getNickname(), userInfoBean.getFigureurl_qq_1());
                            } else {
                                loginThirdParty(OPENID, userInfoBean.getNickname(), userInfoBean.getFigureurl_2());
                            }
                        } else {
                            loginThirdParty(OPENID, userInfoBean.getNickname(), userInfoBean.getFigureurl_qq_2());
                        }
                    }

                    @Override
                    public void onJsonException(JSONException e) {

                    }

                    @Override
                    public void onMalformedUrlException(MalformedURLException e) {

                    }

                    @Override
                    public void onNetworkException(RequestUtil.NetworkException e) {

                    }

                    @Override
                    public void onIoException(IOException e) {

                    }

                    @Override
                    public void onConnectTimeoutException(ConnectTimeoutException e) {

                    }

                    @Override
                    public void onSocketTimeoutException(SocketTimeoutException e) {

                    }


                    @Override
                    public void onStatusException(RequestUtil.StatusException e) {

                    }

                    @Override
                    public void onUnknownException(Exception e) {

                    }
                }, null);
    }

    /**
     * Every result goes to TencentApi.handleActivityResult with qqListener, and the one request
     * and result code pair below is also passed to handleLoginData.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TencentApi.handleActivityResult(requestCode, resultCode, data, qqListener);
        // result of the QQ login request
        if (requestCode == 10100
                && resultCode == 11101) {
            TencentApi.handleLoginData(data, qqListener);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver from onCreate and cancels the countdown so it stops updating
        // txtGetCode, before the base class tears down.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Mode 0 shows the username form and labels the toggle with the phone option, and mode 1 swaps
     * them; any other value leaves the views unchanged.
     */
    private void updateLoginModeView() {
        if (loginMode == 0) {
            layoutUsername.setVisibility(View.VISIBLE);
            layoutPhone.setVisibility(View.GONE);
            tvPhoneLogin.setText("手机号登录");
        } else if (loginMode == 1) {
            layoutUsername.setVisibility(View.GONE);
            layoutPhone.setVisibility(View.VISIBLE);
            tvPhoneLogin.setText("密码登录");
        }
    }
}
