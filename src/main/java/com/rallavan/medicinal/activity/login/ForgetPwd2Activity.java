/*
 * Second step of password recovery. It shows the message it was launched with, reads a
 * verification code and a new password, and posts them with the username to the reset endpoint.
 * onCreate takes username and msg from the launching Intent. The confirm click runs checkInput,
 * which calls submitNewPassword only when both fields are non-empty. A reply with code "01" sets
 * RESULT_OK before finishing, and ForgetPwdActivity waits for that result to close itself too.
 */
package com.rallavan.medicinal.activity.login;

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
import com.rallavan.medicinal.helper.BasicHelper;
import com.rallavan.medicinal.widget.MyToolBar;

import api.ApiService;

import net.RequestHelper;
import net.HttpCallback;

import java.util.HashMap;

import app.ui.util.ToastHelper;

public class ForgetPwd2Activity extends BaseActivity {

    @InjectView(R.id.myToolBar_pwd)
    MyToolBar myToolBar;
    @InjectView(R.id.txt_info)
    TextView txt_info;
    @InjectView(R.id.edt_code)
    EditText edt_code;
    @InjectView(R.id.edt_password)
    EditText edt_password;

    /**
     * Taken from the launching Intent's username extra and sent unchanged. Nothing on this screen
     * edits it.
     */
    private String username;
    private String verificationCode;
    private String password;

    private void checkInput() {
        // Fields are checked in order, code first and then password. The first empty one stops the
        // submit and shows that field's hint text as the toast.
        verificationCode = edt_code.getText().toString();
        if (TextUtils.isEmpty(verificationCode)) {
            ToastHelper.INSTANCE.showToast(ForgetPwd2Activity.this, edt_code.getHint().toString());
            return;
        }
        password = edt_password.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastHelper.INSTANCE.showToast(ForgetPwd2Activity.this, edt_password.getHint().toString());
            return;
        }
        submitNewPassword();
    }

    private void initToolBar() {

        myToolBar.setImgLeftClick(this::goBack);
    }

    private void goBack(View view) {
        finish();
    }

    private void submitNewPassword() {
        HashMap<String, Object> map = new HashMap<>();

        map.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        map.put("USERNAME", username);
        map.put("manufacturer", android.os.Build.MANUFACTURER);
        map.put("phone_model", android.os.Build.MODEL);
        map.put("password", password);
        map.put("verification_code", verificationCode);

        // The loading dialog opened here is dismissed from onFinish and again from onError.
        showLoading();
        RequestHelper.request(MyApplication.instance.retrofit().create(ApiService.class).resetPassword(map), lifecycleSubject, new HttpCallback<HttpResult<Object>>(this) {

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String tag, HttpResult<Object> result) {
                // A null reply or null code shows a generic no-information toast. An empty code is
                // not caught here; it falls to the else branch, which shows the server message.
                if (result == null || result.getCode() == null) {
                    ToastHelper.INSTANCE.showToast(ForgetPwd2Activity.this, "暂无信息");
                    return;
                }
                if (result.getCode().equals("01")) {
                    ToastHelper.INSTANCE.showToast(ForgetPwd2Activity.this, result.getMsg());
                    // RESULT_OK is set before finish() so that ForgetPwdActivity sees it in
                    // onActivityResult and closes as well.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastHelper.INSTANCE.showToast(ForgetPwd2Activity.this, result.getMsg());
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
        return R.layout.activity_forget_pwd2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initToolBar();

        username = getIntent().getStringExtra("username");
        String msg = getIntent().getStringExtra("msg");
        txt_info.setText(msg);
    }

    /**
     * The injector binds the same id, so both must change together.
     */
    @OnClick(R.id.btn_confirm_pwd)
    public void onViewClicked() {
        checkInput();
    }
}
