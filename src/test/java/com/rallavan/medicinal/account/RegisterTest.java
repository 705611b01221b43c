/*
 * Drives sign-up against the test server in two ways. The first test goes from login to the
 * register screen and checks the agreement text. It then fills the form with the code read back
 * for the phone and expects the main screen. Afterwards the new account must log in again once
 * preferences are cleared. The second test submits the form one field at a time, so each toast
 * names the first check still failing, and it ends on a code the server rejects with no user name
 * saved.
 */
package com.rallavan.medicinal.account;

import android.widget.TextView;

import com.rallavan.medicinal.R;
import com.rallavan.medicinal.activity.MainActivity;
import com.rallavan.medicinal.activity.login.LoginActivity;
import com.rallavan.medicinal.activity.login.ProtocolActivity;
import com.rallavan.medicinal.activity.login.RegisterActivity;

import org.junit.Test;

import app.image.transform.PreferenceHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RegisterTest extends AccountBase {

    @Test
    public void registeringWithAnSmsCodeMakesAnAccountThatLogsIn() {
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.txt_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        tap(register, R.id.v_protocol);
        ProtocolActivity protocol = next(register, ProtocolActivity.class);
        // The agreement screen is started from the register screen's link; only the opening of its
        // text is checked, not the whole agreement.
        assertTrue(((TextView) protocol.findViewById(R.id.txt_protocol)).getText().toString().startsWith("欢迎使用“照药镜”"));

        type(register, R.id.edt_phone_register, "13900000001");
        tap(register, R.id.txt_get_code);
        waitForToast("验证码已发送，请注意查收");
        // smsCode is asked for the same number typed into the phone field, so the two phone
        // strings must stay equal or the code will not match.
        type(register, R.id.edt_code_register, smsCode("13900000001"));
        type(register, R.id.edt_username, "herbfan");
        type(register, R.id.edt_password, "herb123");
        type(register, R.id.edt_password_again, "herb123");
        type(register, R.id.edt_email, "fan@example.com");
        agree(register);
        tap(register, R.id.btn_register);
        opened(register, MainActivity.class);
        // The toast is read after the main screen opened, so it is the one the successful
        // registration left.
        assertEquals("注册成功", lastToast());
        assertEquals("herbfan", PreferenceHelper.getPreference("USERNAME", ""));
        // The user name is kept, but no password preference is written.
        assertEquals("", PreferenceHelper.getPreference("password", "")); // the password is not kept on the phone

        // With the preferences cleared the user name is gone, so reaching the main screen through
        // logIn shows the stored account works on its own.
        PreferenceHelper.resetPreferences();
        opened(logIn("herbfan", "herb123"), MainActivity.class);
    }

    @Test
    public void registeringChecksTheFormInOrderAndTheCodeAtTheServer() {
        RegisterActivity register = start(RegisterActivity.class);
        tap(register, R.id.txt_get_code);
        assertEquals("请输入手机号", lastToast());
        // Each row names a field to type (0 for none), its text, and the toast expected after
        // tapping register; the rows follow the order in which the form reports problems.
        Object[][] steps = {
                {0, "", "请输入用户名"},
                {R.id.edt_username, "herbfan2", "请输入手机号"},
                {R.id.edt_phone_register, "13900000003", "请输入验证码"},
                {R.id.edt_code_register, "123456", "请输入密码"},
                {R.id.edt_password, "herb123", "请再次输入密码"},
                {R.id.edt_password_again, "herb124", "两次输入的密码不同，请核对后再次输入"},
                {R.id.edt_password_again, "herb123", "请输入邮箱"},
                {R.id.edt_email, "fan-at-example", "请输入正确的邮箱地址"},
                {R.id.edt_email, "fan2@example.com", "请同意用户协议及隐私政策"},
        };
        for (Object[] step : steps) {
            // Zero marks the first step, which submits the untouched form and must complain about
            // the user name first.
            if ((int) step[0] != 0) {
                type(register, (int) step[0], (String) step[1]);
            }
            tap(register, R.id.btn_register);
            // Retyping edt_password_again from herb124 to herb123 shows a mismatch is reported
            // before a missing email.
            assertEquals(step[2], lastToast());
        }
        // With every local check passed, the made-up code 123456 only fails at the server, and the
        // empty USERNAME shows nothing was stored.
        agree(register);
        tap(register, R.id.btn_register);
        waitForToast("验证码错误");
        assertEquals("", PreferenceHelper.getPreference("USERNAME", ""));
    }
}
