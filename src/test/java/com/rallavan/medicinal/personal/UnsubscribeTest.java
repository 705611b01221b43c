/*
 * Tests the two-step account deletion. An agreement screen needs its checkbox ticked, then a code
 * screen takes an SMS code and a confirmation dialog that delete the account. agreeAndGoOn covers
 * the first step and unsubscribeWith the code entry and confirmation on the second. A user name
 * that is a phone number leads to the code screen, while the logged-in test account goes to
 * SetPhoneActivity.
 */
package com.rallavan.medicinal.personal;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.rallavan.medicinal.AppTest;
import com.rallavan.medicinal.R;
import com.rallavan.medicinal.activity.SetPhoneActivity;
import com.rallavan.medicinal.activity.UnsubscribeActivity;
import com.rallavan.medicinal.activity.UnsubscribeActivity2;
import com.rallavan.medicinal.activity.login.LoginActivity;
import com.rallavan.medicinal.detail.Helpers;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.image.transform.PreferenceHelper;

import static com.rallavan.medicinal.detail.Helpers.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UnsubscribeTest extends AppTest {

    /** The agreement screen, ticked, moved on with "next". */
    private static UnsubscribeActivity agreeAndGoOn() {
        UnsubscribeActivity agreement = start(UnsubscribeActivity.class);
        agreement.findViewById(R.id.tv_next).performClick();
        // Without the tick, the next button only toasts, and the caller reads the activity started
        // by the second click.
        assertEquals("请您阅读并同意 '注销协议'", lastToast());
        ((CheckBox) agreement.findViewById(R.id.tv_check)).setChecked(true);
        agreement.findViewById(R.id.tv_next).performClick();
        return agreement;
    }

    private static void unsubscribeWith(UnsubscribeActivity2 screen, String code) {
        ((EditText) screen.findViewById(R.id.edt_code)).setText(code);
        screen.findViewById(R.id.tv_next).performClick();
        assertEquals("是否注销账号？", dialogText());
        confirm();
    }

    @Test
    public void accountIsDeletedWithTheSmsCodeAndCanNoLongerLogIn() {
        // Resolving both activities through the package manager checks that they are declared
        // before the flow uses them.
        for (Class<?> type : new Class<?>[]{UnsubscribeActivity.class, UnsubscribeActivity2.class}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
            assertNotNull(type + " is declared", RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        }
        String phone = Helpers.newPhone();
        Helpers.register(server, phone, "123456");
        UnsubscribeActivity2 screen = next(agreeAndGoOn(), UnsubscribeActivity2.class);
        screen.findViewById(R.id.txtGetCode).performClick();
        waitForToast("验证码已发送，请注意查收");
        // Submitting with an empty code field is refused at once, even after a code was sent.
        screen.findViewById(R.id.tv_next).performClick();
        assertEquals("请输入验证码", lastToast());
        String code = smsCode(phone);
        unsubscribeWith(screen, Helpers.wrong(code));
        waitForToast("验证码错误");
        assertFalse(screen.isFinishing());

        unsubscribeWith(screen, code);
        // Deletion completes after a wait, so the test polls until the screen is finishing.
        waitUntil(screen::isFinishing);
        assertEquals("", PreferenceHelper.getPreference("USERNAME", ""));
        // The default of 1 makes an unset value fail, so this proves isFirst was reset to 0, as
        // after unregistering from about-us.
        assertEquals(0, PreferenceHelper.getPreference("isFirst", 1));
        LoginActivity login = next(screen, LoginActivity.class);
        Helpers.logIn(login, phone, "123456");
        // The old credentials must now be refused, and the server log must record the deletion for
        // that phone.
        waitForToast("用户名或密码错误");
        assertTrue(server.log().contains("account deleted: " + phone));
    }

    @Test
    public void aUserNameThatIsNoPhoneNumberIsSentToSetAPhone() {
        loggedIn();
        // The account from loggedIn must be sent to SetPhoneActivity with an empty tel_pre extra,
        // not to the code screen.
        Intent setPhone = shadowOf(agreeAndGoOn()).getNextStartedActivity();
        assertEquals(SetPhoneActivity.class.getName(), setPhone.getComponent().getClassName());
        assertEquals("", setPhone.getStringExtra("tel_pre"));
    }
}
