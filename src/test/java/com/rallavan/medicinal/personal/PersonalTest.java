/*
 * Tests the personal centre and about-us screens with a logged-in user: what they show, which
 * screen each row opens, logging out, and unregistering. The static helpers opens and text are
 * also used by PersonalInfoTest. opensTheTwoPages checks that the user-agreement row and the
 * privacy-policy row each open WebViewActivity with the matching title and an aboutus page on the
 * server.
 */
package com.rallavan.medicinal.personal;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.rallavan.medicinal.AppTest;
import com.rallavan.medicinal.R;
import com.rallavan.medicinal.activity.AboutUsActivity;
import com.rallavan.medicinal.activity.CollectionActivity;
import com.rallavan.medicinal.activity.PersonalActivity;
import com.rallavan.medicinal.activity.PersonalInfoActivity;
import com.rallavan.medicinal.activity.WebViewActivity;
import com.rallavan.medicinal.activity.login.FirstProtocolActivity;
import com.rallavan.medicinal.activity.login.LoginActivity;

import org.junit.Test;

import app.image.transform.PreferenceHelper;

import static com.rallavan.medicinal.detail.Helpers.dialogText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonalTest extends AppTest {

    /** Taps the view and returns the intent of the screen it started, checking its class. */
    static Intent opens(Activity from, int view, Class<?> expected) {
        from.findViewById(view).performClick();
        // getNextStartedActivity removes the intent it returns, so consecutive opens calls each
        // see only their own click's screen. A click that starts nothing yields null and fails at
        // getComponent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static String text(Activity screen, int view) {
        // EditTexts are TextViews too, so this also reads input fields.
        return ((TextView) screen.findViewById(view)).getText().toString();
    }

    private static void opensTheTwoPages(Activity from, int userAgreement, int privacyPolicy) {
        Intent page = opens(from, userAgreement, WebViewActivity.class);
        assertEquals("用户协议", page.getStringExtra("title"));
        // The URL is built from server.baseUrl(), for example baseUrl +
        // "aboutus/user_agreement.html".
        assertEquals(server.baseUrl() + "aboutus/user_agreement.html", page.getStringExtra("url"));
        page = opens(from, privacyPolicy, WebViewActivity.class);
        assertEquals("隐私政策", page.getStringExtra("title"));
        assertEquals(server.baseUrl() + "aboutus/privacy_policy.html", page.getStringExtra("url"));
    }

    @Test
    public void personalCentreShowsTheUserAndOpensItsScreens() {
        loggedIn();
        PersonalActivity personal = start(PersonalActivity.class);
        // The name shows up only after a wait, and it must also be stored in the real_name
        // preference.
        waitUntil(() -> "测试用户".equals(text(personal, R.id.txt_name)));
        assertTrue(text(personal, R.id.txt_version).startsWith("v"));
        assertEquals("测试用户", PreferenceHelper.getPreference("real_name", ""));
        opens(personal, R.id.liner_personal_info, PersonalInfoActivity.class);
        opens(personal, R.id.liner_collect, CollectionActivity.class);
        opens(personal, R.id.liner_about_us, AboutUsActivity.class);
        opensTheTwoPages(personal, R.id.liner_user_agreement, R.id.liner_privacy_policy);
    }

    @Test
    public void logOutAsksFirstAndReturnsToLogin() {
        loggedIn();
        PersonalActivity personal = start(PersonalActivity.class);
        personal.findViewById(R.id.btn_logout).performClick();
        assertEquals("您确定要退出当前账号吗？", dialogText());
        // Confirming the dialog clears USERNAME, opens login and finishes the personal centre.
        confirm();
        assertEquals("", PreferenceHelper.getPreference("USERNAME", ""));
        next(personal, LoginActivity.class);
        assertTrue(personal.isFinishing());
    }

    @Test
    public void aboutUsOpensThePagesAndUnregisterClearsLocalData() {
        loggedIn();
        AboutUsActivity about = start(AboutUsActivity.class);
        assertTrue(text(about, R.id.txt_app).startsWith("照药镜v"));
        opensTheTwoPages(about, R.id.tv_user_agreement, R.id.tv_privacy_policy);

        about.findViewById(R.id.iv_unregister).performClick();
        assertEquals("是否注销账号？", dialogText());
        confirm();
        // The default of 1 makes an unset value fail, so this proves unregistering wrote isFirst =
        // 0. The protocol screen opens next, as on a first run.
        assertEquals(0, PreferenceHelper.getPreference("isFirst", 1));
        assertEquals("", PreferenceHelper.getPreference("USERNAME", ""));
        next(about, FirstProtocolActivity.class);
        assertTrue(about.isFinishing());
    }
}
