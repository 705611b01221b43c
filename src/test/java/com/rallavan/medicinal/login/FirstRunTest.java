package com.rallavan.medicinal.login;

import android.os.Looper;

import com.rallavan.medicinal.AppTest;
import com.rallavan.medicinal.R;
import com.rallavan.medicinal.activity.login.FirstProtocolActivity;
import com.rallavan.medicinal.activity.login.LoginActivity;
import com.rallavan.medicinal.activity.login.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.image.transform.PreferenceHelper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FirstRunTest extends AppTest {

    @Test
    public void firstRunShowsTheProtocolAndAcceptingItLeadsToLogin() {
        SplashActivity splash = start(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        FirstProtocolActivity protocol = next(splash, FirstProtocolActivity.class);
        protocol.findViewById(R.id.layout_pro1).performClick();
        protocol.findViewById(R.id.btn_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_agreement_confirm_layout).performClick();
        assertEquals(1, PreferenceHelper.getPreference("isFirst", 0));
        next(protocol, LoginActivity.class);
    }
}
