/*
 * Covers losing a login and being without one. Logging out from the personal centre clears the
 * login, and a detail link opened with no saved login passes through the login screen and then
 * shows that detail.
 */
package com.rallavan.medicinal.account;

import android.content.Intent;
import android.net.Uri;

import com.rallavan.medicinal.R;
import com.rallavan.medicinal.activity.DetailActivity;
import com.rallavan.medicinal.activity.MainActivity;
import com.rallavan.medicinal.activity.PersonalActivity;
import com.rallavan.medicinal.activity.login.LoginActivity;

import org.junit.Test;

import app.image.transform.PreferenceHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LogoutTest extends AccountBase {

    @Test
    public void loggingOutFromThePersonalCentreForgetsTheLogin() {
        loggedIn();
        MainActivity main = start(MainActivity.class);
        tap(main, R.id.img_user);
        PersonalActivity personal = next(main, PersonalActivity.class);
        tap(personal, R.id.btn_logout);
        // The logout tap asks first; the dialog's confirm area carries it out.
        confirm();
        LoginActivity login = next(personal, LoginActivity.class);
        // Logout closes the home and personal screens, leaving only the login screen.
        assertTrue(main.isFinishing());
        assertTrue(personal.isFinishing());
        assertFalse(login.isFinishing());
        assertEquals("", PreferenceHelper.getPreference("USERNAME", ""));
        // isFirst survives logout, while the user name is cleared.
        assertEquals(1, PreferenceHelper.getPreference("isFirst", 0));
    }

    @Test
    public void aDetailLinkWithoutALoginLeadsThroughLoginToThatDetail() {
        // Only isFirst is set, so the app starts with no user name saved.
        PreferenceHelper.putPreference("isFirst", 1);
        DetailActivity link = start(DetailActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("medicinal://detail?chminfo_id=CHM0002")));
        assertEquals("请先登录", lastToast());
        LoginActivity login = next(link, LoginActivity.class);
        type(login, R.id.edt_username, "test");
        type(login, R.id.edt_password, "123456");
        agree(login);
        tap(login, R.id.btn_login);
        Intent detail = opened(login, DetailActivity.class).getIntent();
        assertEquals("CHM0002", detail.getStringExtra("chminfo_id"));
        // The detail's url carries the name just used to log in and the linked id.
        assertTrue(detail.getStringExtra("url").endsWith("&USERNAME=test&CHMINFO_ID=CHM0002&type=2"));
        assertTrue(login.isFinishing());
    }
}
