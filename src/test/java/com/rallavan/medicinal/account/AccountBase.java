package com.rallavan.medicinal.account;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.rallavan.medicinal.AppTest;
import com.rallavan.medicinal.R;
import com.rallavan.medicinal.activity.login.LoginActivity;

import static org.robolectric.Shadows.shadowOf;

/** What a person does on the account screens: type, tick, log in. */
abstract class AccountBase extends AppTest {

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void agree(Activity activity) {
        ((CheckBox) activity.findViewById(R.id.v_agree)).setChecked(true);
    }

    /** The screen the given one opens once its request has answered, started in turn. */
    static <T extends Activity> T opened(Activity from, Class<T> expected) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, expected);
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
