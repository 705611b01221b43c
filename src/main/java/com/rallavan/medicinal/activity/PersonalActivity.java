/*
 * Shows the signed-in user's profile summary and opens the personal-info, collection, about-us and
 * web pages, plus logout. On creation it shows the app version and fetches the user's info with
 * getUserInfo, using the stored USERNAME and its FKEY. A reply with code "01" and data fills in
 * the avatar and name. Returning from the personal-info screen with RESULT_OK triggers a fresh
 * fetch, so changes made there appear here. Logout goes through a confirmation dialog first.
 */
package com.rallavan.medicinal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.rallavan.medicinal.R;
import com.rallavan.medicinal.application.MyApplication;
import com.rallavan.medicinal.base.BaseActivity;
import com.rallavan.medicinal.entity.HttpResult;
import com.rallavan.medicinal.entity.UserInfoEntity;
import com.rallavan.medicinal.helper.BasicHelper;

import api.ApiService;

import app.ui.util.ToastHelper;

import dialog.AgreementDialogBuilder;

import net.HttpCallback;
import net.RequestHelper;

import app.image.transform.PreferenceHelper;

import java.util.HashMap;

/**
 * @Description: 个人中心页
 */

public class PersonalActivity extends BaseActivity {

    @InjectView(R.id.img_avatar)
    ImageView img_avatar;
    @InjectView(R.id.txt_name)
    TextView txt_name;
    @InjectView(R.id.txt_id)
    TextView txt_id;
    @InjectView(R.id.txt_version)
    TextView txt_version;

    /**
     * Null until the first successful fetch, and replaced on every later one.
     */
    private UserInfoEntity userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal;
    }

    private void initView() {
        // A local version of "1.2" is shown as "v1.2".
        txt_version.setText("v" + BasicHelper.getAPPLocalVersion(this));
        loadUserInfo();
    }

    // 显示用户信息
    private void showUserInfo() {
        // With no photo URL, the image view keeps whatever the layout or an earlier load put in
        // it.
        if (!TextUtils.isEmpty(userInfo.getUser_photo())) {
            BasicHelper.loadCircleImage(PersonalActivity.this, userInfo.getUser_photo(), img_avatar);
        }
        // The real name is also saved under the "real_name" preference each time info is shown, so
        // the stored copy follows the latest fetch.
        PreferenceHelper.putPreference("real_name", userInfo.getReal_name());
        txt_name.setText(userInfo.getReal_name());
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
                    // Any code other than "01" shows the server message and leaves the current
                    // display unchanged. A "01" reply with null data also changes nothing.
                    if (!httpResult.getCode().equals("01")) {
                        ToastHelper.INSTANCE.showToast(PersonalActivity.this, httpResult.getMsg());
                        return;
                    }
                    if (httpResult.getData() != null) {
                        userInfo = httpResult.getData();
                        showUserInfo();
                    }
                } else {
                    // A null result or a missing code falls back to a fixed no-information
                    // message.
                    ToastHelper.INSTANCE.showToast(PersonalActivity.this, "暂无信息");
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
        // The request code is ignored, so any child that returns RESULT_OK causes a reload. Here
        // that is the personal-info screen, the only one started for a result.
        if (resultCode == RESULT_OK) {
            loadUserInfo();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @OnClick({R.id.btn_back, R.id.liner_personal_info, R.id.liner_collect, R.id.liner_about_us,
            R.id.btn_logout, R.id.liner_user_agreement, R.id.liner_privacy_policy})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_back: // 返回
                finish();
                break;
            case R.id.liner_personal_info: // 个人信息
                // Started for a result so that its RESULT_OK reaches onActivityResult here. That
                // screen sets it after an avatar upload or when one of its own sub-screens
                // returns.
                startActivityForResult(new Intent(this, PersonalInfoActivity.class), 0);
                break;
            case R.id.liner_collect: // 我的收藏
                startActivity(new Intent(this, CollectionActivity.class));
                break;
            case R.id.liner_about_us: // 关于我们
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.btn_logout: // 退出登录
                AgreementDialogBuilder dialog = new AgreementDialogBuilder(this);
                dialog.createDialog();
                dialog.setContent("您确定要退出当前账号吗？");
                // Only the confirm button reaches logout, and the dialog is closed first.
                dialog.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismissDialog();
                        // 退出登录账号
                        BasicHelper.logout(PersonalActivity.this);
                    }
                });
                dialog.show();
                break;
            case R.id.liner_user_agreement: // 用户协议
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "用户协议");
                // The page path is appended to serverUrl() with no separator, so the base URL must
                // end with one.
                intent.putExtra("url", MyApplication.serverUrl() + "aboutus/user_agreement.html");
                startActivity(intent);
                break;
            case R.id.liner_privacy_policy: // 隐私政策
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", MyApplication.serverUrl() + "aboutus/privacy_policy.html");
                startActivity(intent);
                break;
        }
    }
}
