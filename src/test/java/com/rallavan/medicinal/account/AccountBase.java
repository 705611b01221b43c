package com.rallavan.medicinal.account;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.rallavan.medicinal.AppTest;
import com.rallavan.medicinal.R;
import com.rallavan.medicinal.activity.login.LoginActivity;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What a person does on the account screens: type, tick, tap, read the SMS code. */
abstract class AccountBase extends AppTest {

    /** Taps at a person's pace: the login screen ignores a tap within 500 ms of the one before. */
    static void tap(Activity activity, int id) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        activity.findViewById(id).performClick();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void agree(Activity activity) {
        ((CheckBox) activity.findViewById(R.id.v_agree)).setChecked(true);
    }

    static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_agreement_confirm_layout).performClick();
    }

    /** The screen the given one opens once its request has answered, started in turn. */
    static <T extends Activity> T opened(Activity from, Class<T> expected) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, expected);
    }

    /** The last SMS code the server wrote to its log for this phone or user name. */
    static String smsCode(String to) {
        List<String> log = server.log();
        String prefix = "sms code for " + to + ": ";
        for (int i = log.size() - 1; i >= 0; i--) {
            if (log.get(i).startsWith(prefix)) {
                return log.get(i).substring(prefix.length());
            }
        }
        fail("no sms code for " + to);
        return null;
    }

    /** The login screen with name and password typed, the agreement ticked and 登录 tapped. */
    static LoginActivity logIn(String name, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edt_username, name);
        type(login, R.id.edt_password, password);
        agree(login);
        tap(login, R.id.btn_login);
        return login;
    }
}
