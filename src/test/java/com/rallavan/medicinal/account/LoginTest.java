package com.rallavan.medicinal.account;

import android.widget.TextView;

import com.rallavan.medicinal.R;
import com.rallavan.medicinal.activity.MainActivity;
import com.rallavan.medicinal.activity.login.LoginActivity;
import com.rallavan.medicinal.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.ServerSocket;
import java.time.Duration;

import app.image.transform.PreferenceHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

public class LoginTest extends AccountBase {

    @Test
    public void passwordLoginOpensTheHomeScreenAndIsRememberedNextTime() {
        LoginActivity login = logIn("test", "123456");
        opened(login, MainActivity.class);
        assertEquals("test", PreferenceHelper.getPreference("USERNAME", ""));
        assertEquals("U0001", PreferenceHelper.getPreference("USER_ID", ""));

        // With the login now saved, a fresh login screen goes straight to the home screen and
        // finishes itself.
        LoginActivity again = start(LoginActivity.class);
        next(again, MainActivity.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void passwordLoginChecksEachFieldTheAgreementAndThePassword() {
        LoginActivity login = start(LoginActivity.class);
        // Each tap stops at the first check that fails, in the order name, password, agreement.
        // The request reaches the server only when all three are in place.
        tap(login, R.id.btn_login);
        assertEquals("请输入用户名", lastToast());
        type(login, R.id.edt_username, "test");
        tap(login, R.id.btn_login);
        assertEquals("请输入密码", lastToast());
        type(login, R.id.edt_password, "wrong");
        tap(login, R.id.btn_login);
        assertEquals("请同意用户协议及隐私政策", lastToast());
        agree(login);
        tap(login, R.id.btn_login);
        waitForToast("用户名或密码错误");
        // A refused login saves no user name.
        assertEquals("", PreferenceHelper.getPreference("USERNAME", ""));
    }

    @Test
    public void aServerThatIsDownIsReported() throws Exception {
        String address = System.getProperty("medicinal.server");
        int closed;
        // A port that is bound and then released at once has no listener afterwards, so the login
        // request finds nothing there.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("medicinal.server", "http://127.0.0.1:" + closed + "/chm/");
        try {
            LoginActivity login = logIn("test", "123456");
            waitForToast("网络连接失败，请检查网络后重试");
            assertNull(shadowOf(login).getNextStartedActivity());
        } finally {
            // The address is a system property shared by every test in this JVM, so it is put back
            // even if the test fails.
            System.setProperty("medicinal.server", address);
        }
    }

    @Test
    public void phoneLoginWithTheSmsCodeFromTheServer() {
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.tv_phone_login);
        TextView getCode = login.findViewById(R.id.txt_get_code);
        tap(login, R.id.txt_get_code);
        assertEquals("请输入手机号", lastToast());
        type(login, R.id.edt_phone_login, "13800000000");
        tap(login, R.id.txt_get_code);
        waitForToast("验证码已发送，请注意查收");
        // While the countdown runs, the button shows digits followed by s and cannot be tapped.
        assertTrue(getCode.getText().toString().matches("\\d+s"));
        assertFalse(getCode.isEnabled());

        tap(login, R.id.btn_login);
        assertEquals("请输入验证码", lastToast());
        // Types a code that cannot be the one sent: 111111 if the server sent 000000, otherwise
        // 000000.
        type(login, R.id.edt_code_login, "000000".equals(smsCode("13800000000")) ? "111111" : "000000");
        agree(login);
        tap(login, R.id.btn_login);
        waitForToast("验证码错误");
        type(login, R.id.edt_code_login, smsCode("13800000000"));
        tap(login, R.id.btn_login);
        opened(login, MainActivity.class);
        assertEquals("test", PreferenceHelper.getPreference("USERNAME", ""));
    }

    @Test
    public void theCodeButtonComesBackAfterSixtySeconds() {
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.tv_phone_login);
        type(login, R.id.edt_phone_login, "13800000000");
        tap(login, R.id.txt_get_code);
        waitForToast("验证码已发送，请注意查收");
        TextView getCode = login.findViewById(R.id.txt_get_code);
        // idleFor moves the looper's clock without real waiting. At 30 seconds the button is still
        // off; at 60 it is back.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(getCode.isEnabled());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());
    }

    @Test
    public void weChatLoginReachesTheHomeScreen() {
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.img_we);
        assertEquals("请同意用户协议及隐私政策", lastToast());
        agree(login);
        tap(login, R.id.img_we);
        // WeChat is absent: it would call back WXEntryActivity with the user's answer.
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        shadowOf(getMainLooper()).idle();
        // A cancelled sign-in starts no screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        opened(login, MainActivity.class);
        assertEquals("微信用户", PreferenceHelper.getPreference("nickname", ""));
        assertTrue(((String) PreferenceHelper.getPreference("USERNAME", "")).startsWith("o"));
    }

    private static void weChatAnswers(int errCode) {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        // As from WeChat, a code comes only with success; WXEntryActivity signs in with it only on
        // ERR_OK.
        resp.code = errCode == BaseResp.ErrCode.ERR_OK ? "wx-auth-code" : null;
        entry.onResp(resp);
        // WXEntryActivity closes after each answer.
        assertTrue(entry.isFinishing());
    }

    @Test
    public void qqLoginReachesTheHomeScreen() {
        LoginActivity login = start(LoginActivity.class);
        // The agreement is ticked first, so the first tap on the QQ icon already signs in.
        agree(login);
        tap(login, R.id.img_qq);
        opened(login, MainActivity.class);
        assertEquals("QQ用户", PreferenceHelper.getPreference("nickname", ""));
        assertTrue(((String) PreferenceHelper.getPreference("headimgurl", "")).contains("/avatar/"));
    }
}
