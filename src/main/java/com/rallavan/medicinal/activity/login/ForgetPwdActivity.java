/*
 * First step of password recovery. It reads a username, asks the server to send a reset code, and
 * on success opens ForgetPwd2Activity with that username and the server's message. The submit
 * click runs checkInput, which calls requestResetCode only for a non-empty username. The second
 * screen is started for a result; when RESULT_OK comes back, this screen closes too, so a finished
 * reset leaves both screens.
 */
package com.rallavan.medicinal.activity.login;

import android.content.Intent;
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

import net.RequestHelper;
import net.HttpCallback;

import java.util.HashMap;

import app.ui.util.ToastHelper;

public class ForgetPwdActivity extends BaseActivity {

    @InjectView(R.id.myToolBar_pwd)
    MyToolBar myToolBar;
    @InjectView(R.id.edt_username)
    EditText edt_username;


    /**
     * Captured by checkInput and read again when the reply arrives, so the next screen gets the
     * same name that was sent.
     */
    private String username;

    private void checkInput() {
        username = edt_username.getText().toString();
        if (TextUtils.isEmpty(username)) {
            ToastHelper.INSTANCE.showToast(ForgetPwdActivity.this, edt_username.getHint().toString());
            return;
        }
        requestResetCode();
    }

    private void initToolBar() {
        myToolBar.setImgLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void requestResetCode() {
        HashMap<String, Object> map = new HashMap<>();

        map.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        map.put("USERNAME", username);
        map.put("manufacturer", android.os.Build.MANUFACTURER);
        map.put("phone_model", android.os.Build.MODEL);

        // Shown before the call, and dismissed from both onFinish and onError.
        showLoading();
        RequestHelper.request(MyApplication.instance.retrofit().create(ApiService.class).sendResetCode(map), lifecycleSubject, new HttpCallback<HttpResult<Object>>(this) {

            @Override
            public void onFinish() {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String tag, HttpResult<Object> result) {
                // Uses isEmpty, so here an empty code counts as no information, along with a null
                // reply or a null code; the second screen treats an empty code differently.
                if (result == null || TextUtils.isEmpty(result.getCode())) {
                    ToastHelper.INSTANCE.showToast(ForgetPwdActivity.this, "暂无信息");
                    return;
                }
                if (result.getCode().equals("01")) {
                    Intent intent = new Intent(ForgetPwdActivity.this, ForgetPwd2Activity.class);
                    intent.putExtra("username", username);
                    intent.putExtra("msg", result.getMsg());
                    // Request code 0 is never checked; onActivityResult acts on the result code
                    // alone.
                    startActivityForResult(intent, 0);
                } else {
                    ToastHelper.INSTANCE.showToast(ForgetPwdActivity.this, result.getMsg());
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK, which the second screen sets after a successful reset, finishes this
        // screen. A back press or any other result leaves it open for another try.
        switch (resultCode) {
            case RESULT_OK:
                finish();
                break;
            default:
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolBar();
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        checkInput();
    }
}
