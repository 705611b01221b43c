/*
 * A screen for binding a phone number to the logged-in user. The phone field is pre-filled from
 * the "tel_pre" extra. The user requests an SMS code for the entered number and then submits the
 * number and code together. A successful request (code "01") starts a 60-second countdown on the
 * get-code text. A successful bind sets RESULT_OK and closes the screen. The phone and smsCode
 * fields are rewritten from the inputs on each click, so the request methods always send the
 * latest entries.
 */
package com.rallavan.medicinal.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.rallavan.medicinal.R;
import com.rallavan.medicinal.application.MyApplication;
import com.rallavan.medicinal.base.BaseActivity;
import com.rallavan.medicinal.entity.HttpResult;
import com.rallavan.medicinal.entity.UserEditInfoEntity;
import com.rallavan.medicinal.helper.BasicHelper;
import com.rallavan.medicinal.widget.MyToolBar;

import api.ApiService;

import app.image.transform.PreferenceHelper;
import app.image.transform.SmsCountDownTimer;

import net.RequestHelper;
import net.HttpCallback;

import java.util.HashMap;

import app.ui.util.ToastHelper;

public class SetPhoneActivity extends BaseActivity {
    @InjectView(R.id.myToolBar)
    MyToolBar myToolBar;

    @InjectView(R.id.edt_tel)
    EditText edt_tel;
    @InjectView(R.id.edtCode)
    EditText edtCode;

    /**
     * telPre holds the pre-filled value from the intent. phone and smsCode are refreshed from the
     * inputs just before each request that reads them.
     */
    private String telPre;
    private String phone;
    private String smsCode;

    /**
     * Created on the first successful code request and reused after that. onDestroy cancels it and
     * sets it to null.
     */
    private SmsCountDownTimer countDownTimer;
    @InjectView(R.id.txtGetCode)
    TextView txtGetCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_phone_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolBar();
        initTelInput();
    }

    private void initToolBar() {
        myToolBar.setImgLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initTelInput() {
        telPre = getIntent().getStringExtra("tel_pre");
        edt_tel.setText(telPre);
        // Puts the cursor after the pre-filled number. When "tel_pre" is absent the field is empty
        // and the cursor sits at 0.
        edt_tel.setSelection(edt_tel.getText().toString().length());
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from updating txtGetCode after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.layout_confirm, R.id.txtGetCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_confirm:
                onConfirmClick();
                break;
            case R.id.txtGetCode:
                // The get-code path trims the number and rejects only an empty result.
                phone = edt_tel.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastHelper.INSTANCE.showToast(this, "请输入手机号");
                    return;
                }
                requestSmsCode();
                break;
        }
    }

    private void onConfirmClick() {
        phone = edt_tel.getText().toString();
        // The confirm path does not trim, and rejects only fewer than 11 raw characters. For
        // example, "1380013800" (10 characters) shows the toast, while any input of 11 or more
        // characters passes.
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            ToastHelper.INSTANCE.showToast(this, "请输入11位手机号");
        } else {
            smsCode = edtCode.getText().toString();
            if (TextUtils.isEmpty(smsCode)) {
                // An empty code shows the code field's hint as the toast and stops before
                // bindPhone.
                ToastHelper.INSTANCE.showToast(this, edtCode.getHint().toString());
                return;
            }

            bindPhone();
        }
    }

    private void bindPhone() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        params.put("USERNAME", PreferenceHelper.getPreference("USERNAME", ""));
        params.put("mobile_phone", phone);
        params.put("smscode", smsCode);

        showLoading();

        RequestHelper.request(MyApplication.instance.retrofit()
                .create(ApiService.class)
                .setPhone(params), lifecycleSubject, new HttpCallback<HttpResult<UserEditInfoEntity>>(this) {
            @Override
            public void onStart() {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String tag, HttpResult<UserEditInfoEntity> response) {
                // A null response or null code shows "暂无信息". Code "01" returns RESULT_OK to the
                // caller and finishes. Any other code shows the server's message.
                if (response != null && response.getCode() != null) {
                    if (response.getCode().equals("01")) {
                        ToastHelper.INSTANCE.showToast(SetPhoneActivity.this, "设置手机号成功");

                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastHelper.INSTANCE.showToast(SetPhoneActivity.this, response.getMsg());
                    }
                } else {
                    ToastHelper.INSTANCE.showToast(SetPhoneActivity.this, "暂无信息");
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
     * Sends an SMS code to the entered number, together with the device's Build.MANUFACTURER and
     * Build.MODEL values.
     */
    private void requestSmsCode() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        params.put("mobile_phone", phone);
        params.put("manufacturer", Build.MANUFACTURER);
        params.put("phone_model", Build.MODEL);

        showLoading();

        RequestHelper.request(MyApplication.instance.retrofit()
                .create(ApiService.class)
                .sendSmsCode(params), lifecycleSubject, new HttpCallback<HttpResult<Object>>(this) {
            @Override
            public void onStart() {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String tag, HttpResult<Object> response) {
                dismissLoadingDialog();
                if (response != null && response.getCode() != null) {
                    // The server's message is shown for any non-null code, before the success
                    // check.
                    ToastHelper.INSTANCE.showToast(SetPhoneActivity.this, response.getMsg());
                    if (response.getCode().equals("01")) {
                        // The timer is built once, with 60000 ms total and a 1000 ms interval,
                        // which gives 60 ticks, and a no-op callback. Setting finished back to
                        // false before start lets the same instance restart on a later successful
                        // request.
                        if (countDownTimer == null) {
                            countDownTimer = new SmsCountDownTimer(txtGetCode, 60000, 1000, isEnabled -> { });
                        }
                        countDownTimer.finished = false;
                        countDownTimer.start();
                    }
                } else {
                    ToastHelper.INSTANCE.showToast(SetPhoneActivity.this, "暂无信息");
                }
            }

            // On failure the loading dialog is dismissed and no countdown starts, so the user can
            // request a code again.
            @Override
            public void onError(Throwable e) {
                super.onError(e);

                dismissLoadingDialog();
            }
        });
    }
}
