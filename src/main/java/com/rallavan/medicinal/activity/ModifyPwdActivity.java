/*
 * Validates the change-password form and, when every check passes, sends the old and new passwords
 * to the server's changePassword call. A click on the submit button reaches onViewClicked, which
 * runs submitChange. The checks there stop at the first failing field with a toast, and only a
 * fully valid form calls requestChangePassword. The checked passwords pass between the two methods
 * through the oldPassword and newPassword fields. A reply with code "01" shows the server message
 * and logs the account out; any other reply only shows a message.
 */
package com.rallavan.medicinal.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import com.rallavan.medicinal.R;
import com.rallavan.medicinal.application.MyApplication;
import com.rallavan.medicinal.base.BaseActivity;
import com.rallavan.medicinal.entity.HttpResult;
import com.rallavan.medicinal.helper.BasicHelper;
import com.rallavan.medicinal.widget.MyToolBar;

import api.ApiService;

import app.ui.util.ToastHelper;

import net.HttpCallback;
import net.RequestHelper;

import app.image.transform.PreferenceHelper;

import java.util.HashMap;

/**
 * @Description: 修改密码页
 */

public class ModifyPwdActivity extends BaseActivity {

    @InjectView(R.id.myToolBar)
    MyToolBar myToolBar;
    @InjectView(R.id.edt_old_pwd)
    EditText edt_old_pwd;
    @InjectView(R.id.edt_new_pwd)
    EditText edt_new_pwd;
    @InjectView(R.id.edt_new_pwd_again)
    EditText edt_new_pwd_again;

    /**
     * Written by submitChange and read by requestChangePassword, so a request must only be sent
     * right after a validation pass has refreshed them.
     */
    private String oldPassword;
    private String newPassword;
    private String confirmPassword;

    // 提交修改
    private void submitChange() {

        oldPassword = edt_old_pwd.getText().toString();
        if (TextUtils.isEmpty(oldPassword)) {
            // The field's hint doubles as the prompt, so the hint text set in the layout is what
            // the user sees when a field is left empty.
            ToastHelper.INSTANCE.showToast(this, edt_old_pwd.getHint().toString());
            return;
        }

        newPassword = edt_new_pwd.getText().toString();
        if (TextUtils.isEmpty(newPassword)) {
            ToastHelper.INSTANCE.showToast(this, edt_new_pwd.getHint().toString());
            return;
        }
        // This is checked before the confirmation is even read. Old "abc" and new "abc" stop here
        // with the same-password message, whatever the third field holds.
        if (newPassword.equals(oldPassword)) {
            ToastHelper.INSTANCE.showToast(this, "新密码不能和旧密码相同");
            return;
        }

        confirmPassword = edt_new_pwd_again.getText().toString();
        if (TextUtils.isEmpty(confirmPassword)) {
            ToastHelper.INSTANCE.showToast(this, edt_new_pwd_again.getHint().toString());
            return;
        }
        // The comparison is exact, so "abc" against "abc " with a trailing space counts as a
        // mismatch.
        if (!confirmPassword.equals(newPassword)) {
            ToastHelper.INSTANCE.showToast(this, "两次输入的新密码不同，请重新输入");
            return;
        }
        requestChangePassword();
    }

    // 请求修改密码
    private void requestChangePassword() {
        HashMap<String, Object> params = new HashMap<>();
        // Besides both passwords, the request carries the stored user name, its FKEY and the
        // device manufacturer and model from Build.
        params.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        params.put("USERNAME", PreferenceHelper.getPreference("USERNAME",""));
        params.put("manufacturer", Build.MANUFACTURER);
        params.put("phone_model", Build.MODEL);
        params.put("oldpassword", oldPassword);
        params.put("password", newPassword);
        // The loading indicator is dismissed in onFinish and again in onError.
        showLoading();
        ApiService service = MyApplication.instance.retrofit().create(ApiService.class);
        RequestHelper.request(service.changePassword(params), lifecycleSubject, new HttpCallback<HttpResult<Object>>(this) {

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String tag, HttpResult<Object> httpResult) {
                // A null result, or a result without a code, shows the fixed no-information toast
                // instead of a server message.
                if (httpResult != null && httpResult.getCode() != null) {
                    if (!httpResult.getCode().equals("01")) {
                        ToastHelper.INSTANCE.showToast(ModifyPwdActivity.this, httpResult.getMsg());
                    } else {
                        // 修改密码成功，退出登录账号
                        ToastHelper.INSTANCE.showToast(ModifyPwdActivity.this, httpResult.getMsg());
                        // After a successful change the session is ended through
                        // BasicHelper.logout, and the server's toast is shown first.
                        BasicHelper.logout(ModifyPwdActivity.this);
                    }
                } else {
                    ToastHelper.INSTANCE.showToast(ModifyPwdActivity.this, "暂无信息");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissLoadingDialog();
            }
        });
    }

    private void initToolbar() {
        myToolBar.setImgLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initToolbar dereferences myToolBar, so the views must already be bound when it runs.
        super.onCreate(savedInstanceState);
        initToolbar();
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        submitChange();
    }
}
