/*
 * Lets a signed-in user close their account after confirming with an SMS code. The get-code view
 * requests a code for the stored phone number, and on result code "01" it starts a 60-second
 * countdown shown on that same view. The next view reads the typed code, asks for confirmation in
 * a dialog and only then sends the unsubscribe request. A successful unsubscribe clears stored
 * preferences and opens LoginActivity. The countdown timer is the only state kept between
 * requests, and onDestroy cancels it.
 */
package com.rallavan.medicinal.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.rallavan.medicinal.R;
import com.rallavan.medicinal.activity.login.LoginActivity;
import com.rallavan.medicinal.base.BaseActivity;
import com.rallavan.medicinal.entity.HttpResult;
import com.rallavan.medicinal.entity.LoginEntity;
import com.rallavan.medicinal.helper.BasicHelper;
import com.rallavan.medicinal.helper.StatusBarHelper;
import app.image.transform.SmsCountDownTimer;
import app.image.transform.PreferenceHelper;
import api.ApiService;
import com.rallavan.medicinal.application.MyApplication;
import net.HttpCallback;
import net.RequestHelper;
import dialog.AgreementDialogBuilder;
import app.ui.util.ToastHelper;

import java.util.HashMap;

public class UnsubscribeActivity2 extends BaseActivity {


    @InjectView(R.id.txtGetCode)
    TextView txtGetCode;
    @InjectView(R.id.tv_next)
    TextView tv_next;
    @InjectView(R.id.edt_code)
    EditText edt_code;

    /**
     * Stays null until the first SMS request that returns "01", then is reused by later requests.
     */
    private SmsCountDownTimer countDownTimer;


    /**
     * Notice text rendered as HTML in onCreate, using only br line breaks and font color tags.
     */
    String noticeHtml = "尊敬的用户<br/> 你好!<br/>在您决定注销帐号之前，我们诚挚地提醒您注意以下事项：<br/>" +
            " <font color='#333333' size='400px'>1.数据备份:</font> 一旦帐号注销成功，您在该帐号下的所有数据（包括但不限于个人信息、识别历史、收藏信息等）将被永久删除，且无法恢复。请确保在注销前已经备份好您需要的任何数据。 <br/>" +
            " <font color='#333333'>2.服务终止:</font> 帐号注销后，您将无法使用与该帐号相关的任何服务，包括但不限于登录、识别历史、收藏信息等。同时，与该帐号关联的任何权益也将随之失效。<br/>" +
            " <font color='#333333'>3.第三方服务解绑:</font> 如果您之前绑定了第三方服务（如微信、QQ、短信验证等），在注销帐号后也无法继续使用。<br/>" +
            "<font color='#333333'> 4.考虑清楚:</font> 注销帐号是一个不可逆的操作，一旦完成，您将无法再通过该帐号登录或使用我们的服务。<font color='#333333'>请确保您已经充分考虑并确认这一决定。</font><br/><br/>" +
            " <font color='#333333'>5.联系客服:</font> 如果您在注销过程中遇到任何问题或有任何疑问，欢迎随时联系我们的客服团队（qq: 12345678），我们将竭诚为您解答。<br/>" +
            "为了保障您的帐号安全，注销操作可能需要您进行身份验证。请按照页面提示完成相关步骤。<br/><font color='#333333'>再次提醒，注销帐号是一个重要的决定，请务必谨慎考虑。</font>如果您有任何疑虑或需要进一步的帮助，请随时与我们联系。<br/>感谢您的理解与支持！";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Html.fromHtml turns the br tags into line breaks and the font colors into styled spans
        // before they reach tv_tv.
        tv_tv.setText(Html.fromHtml(noticeHtml));

    }


    @Override
    protected void onDestroy() {
        // Cancelling stops the countdown from updating txtGetCode after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * This field is bound by the same injector as the views declared above, even though it is
     * declared separately.
     */
    @InjectView(R.id.tv_tv)
    TextView tv_tv;

    @OnClick({R.id.tv_next, R.id.txtGetCode})
    public void onViewClicked(View view) {
        // Both click targets share this handler, so the view id decides which action runs.
        switch (view.getId()) {
            case R.id.txtGetCode:
                sendSmsCode();
                break;
            case R.id.tv_next:
                // Because of trim, a code made only of spaces counts as empty and shows the prompt
                // instead of the dialog.
                String smsCode = edt_code.getText().toString().trim();
                if (TextUtils.isEmpty(smsCode)) {
                    ToastHelper.INSTANCE.showToast(UnsubscribeActivity2.this, "请输入验证码");
                } else {
                    AgreementDialogBuilder dialog = new AgreementDialogBuilder(this);
                    dialog.createDialog();
                    dialog.setTitle("提示");
                    dialog.setContent("是否注销账号？");
                    // The request goes out only after the user confirms. The lambda captures
                    // smsCode as it was read on the click, so edits made while the dialog is open
                    // are not sent.
                    dialog.setConfirmListener(v -> {
                        dialog.dismissDialog();
                        unsubscribe(smsCode);
                    });
                    dialog.show();
                }

                break;

        }
    }


    // 请求短信验证码
    private void sendSmsCode() {
        HashMap params = new HashMap<>();
        params.put("FKEY", BasicHelper.getFKEY("USERNAME"));

        // The stored USERNAME preference is sent as the phone number, and it is an empty string
        // when nothing is stored.
        params.put("mobile_phone", PreferenceHelper.getPreference("USERNAME", ""));
        params.put("manufacturer", Build.MANUFACTURER);
        params.put("phone_model", Build.MODEL);
        params.put("sendsms_type", "2");

        showLoading();
        RequestHelper.request(MyApplication.instance.retrofit().create(ApiService.class).sendSms(params), lifecycleSubject, new HttpCallback<HttpResult<Object>>(this) {
            @Override
            public void onFinish() {
                // dismissLoadingDialog is called from onFinish, onError and onSuccess, so the
                // spinner closes on any path. Repeated calls must be harmless.
                UnsubscribeActivity2.this.dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                UnsubscribeActivity2.this.dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String tag, HttpResult<Object> result) {
                UnsubscribeActivity2.this.dismissLoadingDialog();
                // When the result or its code is null, the user gets a generic toast and no
                // countdown starts.
                if (result == null || result.getCode() == null) {
                    ToastHelper.INSTANCE.showToast(UnsubscribeActivity2.this, "暂无信息");
                    return;
                }
                // The server message is shown for every non-null code, whether or not the request
                // succeeded.
                ToastHelper.INSTANCE.showToast(UnsubscribeActivity2.this, result.getMsg());
                if (result.getCode().equals("01")) {
                    if (countDownTimer == null) {
                        // Built once with 60 000 ms in total and 1 000 ms per tick, which gives 60
                        // ticks on txtGetCode. Its tick callback does nothing.
                        countDownTimer = new SmsCountDownTimer(txtGetCode, 60 * 1000, 1000, value -> {
                        });
                    }
                    // finished is cleared before every start, including when the timer is reused
                    // from an earlier request.
                    countDownTimer.finished = false;
                    countDownTimer.start();

                }


            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unsubscribe_2;
    }


    private void initView() {
        StatusBarHelper.setStatusBar(this, R.id.layout_search_home);
        // The back arrow only closes the screen and sends no request.
        findViewById(R.id.iv_left_back).setOnClickListener(view -> finish());
    }

    private void unsubscribe(String smsCode) {
        HashMap params = new HashMap<>();
        // USERNAME and USER_ID come from stored preferences, and each becomes an empty string when
        // missing.
        params.put("FKEY", BasicHelper.getFKEY("USERNAME"));
        params.put("USERNAME", PreferenceHelper.getPreference("USERNAME", ""));
        params.put("smscode", smsCode);
        params.put("USER_ID", PreferenceHelper.getPreference("USER_ID", ""));
        showLoading();

        RequestHelper.request(MyApplication.instance.retrofit().create(ApiService.class).unsubscribe(params), lifecycleSubject, new HttpCallback<HttpResult<LoginEntity>>(this) {
            @Override
            public void onFinish() {
                UnsubscribeActivity2.this.dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                UnsubscribeActivity2.this.dismissLoadingDialog();
            }

            @Override
            public void onSuccess(String tag, HttpResult<LoginEntity> result) {
                // In this path the loading dialog is left to onFinish, since onSuccess itself does
                // not dismiss it.
                if (result == null || result.getCode() == null) {
                    ToastHelper.INSTANCE.showToast(UnsubscribeActivity2.this, "暂无信息");
                    return;
                }
                // Stored preferences are cleared only on code "01". Any other code leaves the user
                // signed in and shows the server message.
                if (result.getCode().equals("01")) {
                    PreferenceHelper.putPreference("isFirst", 0);
                    PreferenceHelper.resetPreferences();
                    // LoginActivity is started and this activity is finished, so pressing back
                    // does not return to the screen of the closed account.
                    Intent intent = new Intent(UnsubscribeActivity2.this, LoginActivity.class);
                    UnsubscribeActivity2.this.startActivity(intent);
                    UnsubscribeActivity2.this.finish();

                } else {
                    ToastHelper.INSTANCE.showToast(UnsubscribeActivity2.this, result.getMsg());

                }

            }
        });
    }
}
