/*
 * Registration screen where the user requests an SMS code, fills in the form and submits it to the
 * server. Clicks on the get-code text, the register button and the protocol view all go through
 * onViewClicked. The get-code path reads the phone and calls sendSmsCode. The register path runs
 * checkAndRegister, which validates the fields in order, copies them into member fields and only
 * then calls submitRegister to send them. A successful code request starts a reused countdown
 * timer that onDestroy cancels, while a successful registration stores the user's id, rights and
 * name in preferences and opens MainActivity.
 */
package com.rallavan.medicinal.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.rallavan.medicinal.R;
import com.rallavan.medicinal.activity.MainActivity;
import com.rallavan.medicinal.activity.WebViewActivity;
import com.rallavan.medicinal.application.MyApplication;
import com.rallavan.medicinal.base.BaseActivity;
import com.rallavan.medicinal.entity.HttpResult;
import com.rallavan.medicinal.entity.RegisterEntity;
import com.rallavan.medicinal.helper.BasicHelper;
import com.rallavan.medicinal.widget.MyToolBar;

import api.ApiService;

import app.image.transform.AppManager;
import app.image.transform.PreferenceHelper;
import app.image.transform.SmsCountDownTimer;

import app.ui.util.ToastHelper;

import net.HttpCallback;
import net.RequestHelper;

import java.util.HashMap;

public class RegisterActivity extends BaseActivity {

    @InjectView(R.id.my_tool_bar)
    MyToolBar myToolBar;
    @InjectView(R.id.edt_username)
    EditText edt_username;
    @InjectView(R.id.edt_password)
    EditText edt_password;
    @InjectView(R.id.edt_password_again)
    EditText edt_password_again;
    @InjectView(R.id.edt_email)
    EditText edt_email;
    @InjectView(R.id.edt_phone_register)
    EditText edtPhoneRegister;
    @InjectView(R.id.edt_code_register)
    EditText edtCodeRegister;
    @InjectView(R.id.txt_get_code)
    TextView txtGetCode;
    /**
     * Created on the first successful code request and reused after that; it is null before then
     * and again after onDestroy.
     */
    private SmsCountDownTimer countDownTimer;

    /**
     * checkAndRegister fills these (the get-code click also sets phone) and submitRegister reads
     * them, so they hold the last validated values, not the live contents of the fields.
     */
    private String username;
    private String password;
    private String passwordAgain;
    private String email;
    private String phone;
    private String smsCode;
    @InjectView(R.id.v_agree)
    CheckBox vAgree;

    private void sendSmsCode() {

        // FKEY comes from BasicHelper for the literal "USERNAME", and the device manufacturer and
        // model are sent along with the phone number.
        HashMap<String, Object> params = new HashMap<>();
        params.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        params.put("mobile_phone", phone);
        params.put("manufacturer", Build.MANUFACTURER);
        params.put("phone_model", Build.MODEL);
        showLoading();
        RequestHelper.request(MyApplication.instance.retrofit().create(ApiService.class).getSmsCode(params), lifecycleSubject, new HttpCallback<HttpResult<Object>>(this) {
            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String tag, HttpResult<Object> result) {
                dismissLoadingDialog();
                // A null result or null code ends with a generic toast, which also keeps the
                // equals call below from running on null.
                if (result == null || result.getCode() == null) {
                    ToastHelper.INSTANCE.showToast(RegisterActivity.this, "暂无信息");
                    return;
                }
                // The server message is shown for any non-null code, but only code "01" goes on to
                // start the countdown.
                ToastHelper.INSTANCE.showToast(RegisterActivity.this, result.getMsg());
                if (result.getCode().equals("01")) {
                    if (countDownTimer == null) {
                        // The timer runs 60000 ms in 1000 ms steps and is bound to txtGetCode; its
                        // state callback does nothing.
                        countDownTimer = new SmsCountDownTimer(txtGetCode, 60000L, 1000L, isEnabled ->
                                onCountDownDone(isEnabled));
                    }
                    // Clearing finished before start lets the same timer instance run again after
                    // an earlier countdown.
                    countDownTimer.finished = false;
                    countDownTimer.start();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissLoadingDialog();
            }

            // 倒计时状态变化时不做额外处理
            private void onCountDownDone(boolean isEnabled) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    private void initToolBar() {

        myToolBar.setImgLeftClick(this::onBackClick);
    }

    private void onBackClick(View v) {

        finish();
    }


    private void submitRegister() {

        HashMap<String, Object> params = new HashMap<>();
        // Sends the same FKEY and device fields as the code request, plus the form values that
        // checkAndRegister validated.
        params.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        params.put("register_email", email);
        params.put("USERNAME", username);
        params.put("password", password);
        params.put("mobile_phone", phone);
        params.put("smscode", smsCode);
        params.put("manufacturer", Build.MANUFACTURER);
        params.put("phone_model", Build.MODEL);
        showLoading();
        RequestHelper.request(MyApplication.instance.retrofit().create(ApiService.class).register(params), lifecycleSubject, new HttpCallback<HttpResult<RegisterEntity>>(this) {
            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String tag, HttpResult<RegisterEntity> result) {
                if (result == null || result.getCode() == null) {
                    ToastHelper.INSTANCE.showToast(RegisterActivity.this, "暂无信息");
                    return;
                }
                if (result.getCode().equals("01")) {
                    //注册成功，保存用户信息，关闭界面
                    ToastHelper.INSTANCE.showToast(RegisterActivity.this, result.getMsg());

                    // The reset runs before the three puts, so whatever it clears cannot remove
                    // the values stored for the new user.
                    PreferenceHelper.resetPreferences();
                    // Expects a "01" response to carry data with USER_ID and rights.
                    PreferenceHelper.putPreference("USER_ID", result.getData().getUSER_ID());
                    PreferenceHelper.putPreference("rights", result.getData().getRights());
                    PreferenceHelper.putPreference("USERNAME", username);

                    // MainActivity is started before finishAllActivity is called.
                    Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                    startActivity(intent);
                    AppManager.getInstance().finishAllActivity();
                } else {
                    ToastHelper.INSTANCE.showToast(RegisterActivity.this, result.getMsg());

                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Validates in screen order and stops at the first failure with a single toast; where the
     * message is a field's hint, it reuses the prompt already shown in that empty field. Example:
     * username "li", phone " 138 " trimmed to "138", and an empty code give "请输入验证码", and no
     * request is made.
     */
    private void checkAndRegister() {

        // Username, passwords and email are read untrimmed while phone and code are trimmed, so a
        // password of only spaces counts as non-empty.
        username = edt_username.getText().toString();
        if (TextUtils.isEmpty(username)) {
            ToastHelper.INSTANCE.showToast(this, edt_username.getHint().toString());
            return;
        }
        phone = edtPhoneRegister.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.INSTANCE.showToast(this, "请输入手机号");
            return;
        }
        smsCode = edtCodeRegister.getText().toString().trim();
        if (TextUtils.isEmpty(smsCode)) {
            ToastHelper.INSTANCE.showToast(this, "请输入验证码");
            return;
        }
        password = edt_password.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastHelper.INSTANCE.showToast(this, edt_password.getHint().toString());
            return;
        }
        passwordAgain = edt_password_again.getText().toString();
        if (TextUtils.isEmpty(passwordAgain)) {
            ToastHelper.INSTANCE.showToast(this, edt_password_again.getHint().toString());
            return;
        }
        // The comparison is exact, so "abc1" and "abc2" stop here with the mismatch toast.
        if (!passwordAgain.equals(password)) {
            ToastHelper.INSTANCE.showToast(this, "两次输入的密码不同，请核对后再次输入");
            return;
        }
        email = edt_email.getText().toString();
        if (TextUtils.isEmpty(email)) {
            ToastHelper.INSTANCE.showToast(this, edt_email.getHint().toString());
            return;
        }
        if (!BasicHelper.isEmail(email)) {
            ToastHelper.INSTANCE.showToast(this, "请输入正确的邮箱地址");
            return;
        }
        if (!vAgree.isChecked()) {
            ToastHelper.INSTANCE.showToast(this, "请同意用户协议及隐私政策");
            return;
        }
        submitRegister();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarDark(true);
        initToolBar();
        // Both spans assume the checkbox text holds two 《…》 titles: the first pair links to the
        // user agreement and the last pair to the privacy policy. With only one pair, the first
        // and last indexes coincide and both spans cover the same title.
        String agree = vAgree.getText().toString().trim();
        SpannableString spannableString = new SpannableString(agree);
        ClickableSpan userProtocol = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(RegisterActivity.this, WebViewActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", MyApplication.serverUrl() + "aboutus/user_agreement.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#39D47C"));
                ds.setFakeBoldText(true);  // 设置为粗体文字
                ds.setUnderlineText(false); // 去掉下划线
            }

        };
        ClickableSpan privacy = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(RegisterActivity.this, WebViewActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", MyApplication.serverUrl() + "aboutus/privacy_policy.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#39D47C"));
                ds.setFakeBoldText(true);  // 设置为粗体文字
                ds.setUnderlineText(false); // 去掉下划线
            }

        };
        // The end index is the position of 》 itself, and setSpan's end is exclusive. For
        // "同意《A》和《B》" the first span is 2..4, covering 《A, and the second is 6..8, covering 《B.
        spannableString.setSpan(userProtocol, agree.indexOf("《"), agree.indexOf("》"),
                SpannableString.SPAN_INCLUSIVE_INCLUSIVE);

        spannableString.setSpan(privacy, agree.lastIndexOf("《"), agree.lastIndexOf("》"),
                SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
        vAgree.setText(spannableString);
        // LinkMovementMethod is what lets the ClickableSpans receive taps; without it the titles
        // would only be styled.
        vAgree.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks on txtGetCode once the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.btn_register, R.id.v_protocol, R.id.txt_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_register:
                checkAndRegister();
                break;
            case R.id.txt_get_code:
                // The phone is read fresh so the code goes to the number typed now; this
                // overwrites phone, which checkAndRegister reads again before submitting anyway.
                phone = edtPhoneRegister.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastHelper.INSTANCE.showToast(this, "请输入手机号");
                    return;
                }
                sendSmsCode();
                break;
            case R.id.v_protocol:
                Intent intent = new Intent(RegisterActivity.this, ProtocolActivity.class);
                startActivity(intent);
                break;
        }
    }
}
