/*
 * Shows the about screen: a label with the local app version, underlined links to the user
 * agreement and privacy policy, a back button and an account-cancel action. Every click arrives
 * through onViewClicked. It either opens one of the two documents in WebViewActivity, using a
 * title and a URL built from the server base, or asks for confirmation first. On confirmation it
 * clears stored preferences and sends the user back to FirstProtocolActivity, with the tracked
 * activities finished.
 */
package com.rallavan.medicinal.activity;

import com.rallavan.medicinal.application.MyApplication;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.rallavan.medicinal.R;
import com.rallavan.medicinal.activity.login.FirstProtocolActivity;
import com.rallavan.medicinal.base.BaseActivity;
import com.rallavan.medicinal.helper.BasicHelper;

import app.image.transform.AppManager;
import app.image.transform.PreferenceHelper;

import dialog.AgreementDialogBuilder;

public class AboutUsActivity extends BaseActivity {
    @InjectView(R.id.txt_app)
    TextView txt_app;
    @InjectView(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    @InjectView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;

    private void initView() {
        txt_app.setText("照药镜v" + BasicHelper.getAPPLocalVersion(this));
        // setFlags replaces every paint flag with the underline flag alone, so anti-aliasing has
        // to be switched back on in the next line. Swapping the two calls would leave the text
        // without anti-aliasing.
        tvUserAgreement.getPaint().setFlags( Paint.UNDERLINE_TEXT_FLAG );
        tvUserAgreement.getPaint().setAntiAlias(true);
        tvPrivacyPolicy.getPaint().setFlags( Paint.UNDERLINE_TEXT_FLAG );
        tvPrivacyPolicy.getPaint().setAntiAlias(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView dereferences the three text-view fields, so it must run only after they are
        // bound.
        initView();
    }

    @OnClick({R.id.iv_back, R.id.tv_user_agreement, R.id.tv_privacy_policy, R.id.iv_unregister})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_user_agreement:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", "用户协议");
                // The URL is the MyApplication.serverUrl() base with a relative page path
                // appended, so the base has to end with a path separator for the address to come
                // out right.
                intent.putExtra("url", MyApplication.serverUrl() + "aboutus/user_agreement.html");
                startActivity(intent);
                break;
            case R.id.tv_privacy_policy:
                Intent intent2 = new Intent(this, WebViewActivity.class);
                intent2.putExtra("title", "隐私政策");
                intent2.putExtra("url", MyApplication.serverUrl() + "aboutus/privacy_policy.html");
                startActivity(intent2);
                break;
            case R.id.iv_unregister:
                // Nothing is cleared until the user confirms in this dialog; closing it any other
                // way leaves the account state as it was.
                AgreementDialogBuilder builder = new AgreementDialogBuilder(this).createDialog()
                        .setTitle("提示")
                        .setContent("是否注销账号？");
                builder.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On confirm the dialog closes first, then isFirst is set to 0 and the
                        // preferences are reset. FirstProtocolActivity is started before
                        // AppManager finishes the activities it tracks.
                        builder.dismissDialog();
                        PreferenceHelper.putPreference("isFirst", 0);
                        PreferenceHelper.resetPreferences();
                        startActivity(new Intent(AboutUsActivity.this, FirstProtocolActivity.class));
                        AppManager.getInstance().finishAllActivity();
                    }
                });
                builder.show();
                break;
            default:
                break;
        }
    }
}
