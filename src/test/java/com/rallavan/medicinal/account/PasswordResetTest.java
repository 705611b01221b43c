/*
 * Walks the two-step password reset. ForgetPwdActivity takes a user name and has the server send a
 * code to that account's phone. ForgetPwd2Activity then takes the code and the new password. One
 * test resets its own account and tries both passwords; the other checks each field and the
 * server's refusals.
 */
package com.rallavan.medicinal.account;

import android.app.Activity;
import android.widget.TextView;

import com.rallavan.medicinal.R;
import com.rallavan.medicinal.activity.MainActivity;
import com.rallavan.medicinal.activity.login.ForgetPwd2Activity;
import com.rallavan.medicinal.activity.login.ForgetPwdActivity;
import com.rallavan.medicinal.activity.login.LoginActivity;
import com.rallavan.medicinal.application.MyApplication;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import api.ApiService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PasswordResetTest extends AccountBase {

    @Test
    public void aForgottenPasswordIsResetInTwoSteps() {
        // The server is shared by every test in the JVM, so the reset uses a new account and the
        // seed account keeps its password.
        newAccount("herbreset", "13900000002", "old123");
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.txt_forget_pwd);
        ForgetPwdActivity step1 = next(login, ForgetPwdActivity.class);
        type(step1, R.id.edt_username, "herbreset");
        tap(step1, R.id.btn_submit);
        ForgetPwd2Activity step2 = opened(step1, ForgetPwd2Activity.class);
        // The bound phone 13900000002 is shown masked to its first three and last four digits.
        assertEquals("验证码已发送至您绑定的手机139****0002，请查收",
                ((TextView) step2.findViewById(R.id.txt_info)).getText().toString());
        // smsCode finds the code by user name here, since step one was given no phone.
        type(step2, R.id.edt_code, smsCode("herbreset"));
        type(step2, R.id.edt_password, "new456");
        tap(step2, R.id.btn_confirm_pwd);
        waitForToast("密码重置成功，请使用新密码登录");
        assertTrue(step2.isFinishing());
        // Hands step two's result back to step one as the system would; step one then finishes
        // too.
        shadowOf(step1).receiveResult(step2.getIntent(), shadowOf(step2).getResultCode(), null);
        assertTrue(step1.isFinishing());

        logIn("herbreset", "old123");
        waitForToast("用户名或密码错误");
        opened(logIn("herbreset", "new456"), MainActivity.class);
    }

    @Test
    public void eachStepChecksItsFieldsAndTheServerChecksNameAndCode() {
        ForgetPwdActivity step1 = start(ForgetPwdActivity.class);
        tap(step1, R.id.btn_submit);
        assertEquals("请输入用户名", lastToast());
        type(step1, R.id.edt_username, "nobody");
        tap(step1, R.id.btn_submit);
        waitForToast("用户不存在");
        type(step1, R.id.edt_username, "test");
        tap(step1, R.id.btn_submit);
        ForgetPwd2Activity step2 = opened(step1, ForgetPwd2Activity.class);
        tap(step2, R.id.btn_confirm_pwd);
        assertEquals("请输入验证码", lastToast());
        type(step2, R.id.edt_code, "000000".equals(smsCode("test")) ? "111111" : "000000");
        tap(step2, R.id.btn_confirm_pwd);
        // Both fields are checked on the device, code before password, before the server sees the
        // code.
        assertEquals("请输入新密码", lastToast());
        type(step2, R.id.edt_password, "new456");
        tap(step2, R.id.btn_confirm_pwd);
        waitForToast("验证码错误");
        assertEquals(Activity.RESULT_CANCELED, shadowOf(step2).getResultCode());
    }

    /** An account made straight at the server, as RegisterActivity would. */
    private static void newAccount(String name, String phone, String password) {
        ApiService api = MyApplication.instance.retrofit().create(ApiService.class);
        Map<String, Object> map = new HashMap<>();
        map.put("mobile_phone", phone);
        // The SMS request runs first so the server logs a code for this phone; toBlocking waits
        // for its answer on this thread.
        api.getSmsCode(map).toBlocking().single();
        map.put("smscode", smsCode(phone));
        map.put("USERNAME", name);
        map.put("password", password);
        map.put("register_email", name + "@example.com");
        assertEquals("01", api.register(map).toBlocking().single().getCode());
    }
}
