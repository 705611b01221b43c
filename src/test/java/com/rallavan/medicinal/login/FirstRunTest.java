/*
 * Drives the first-run flow through Robolectric. On a fresh run the splash screen leads, after its
 * delay, to the protocol screen. Accepting there stores 1 under "isFirst" and moves on to login,
 * and once "isFirst" is 1 the splash goes straight to login. Tests work the screens by clicking
 * views and by reading the latest dialog and toast. The link test also fetches the agreement and
 * privacy pages from the server URL, so it needs that server to answer.
 */
package com.rallavan.medicinal.login;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rallavan.medicinal.AppTest;
import com.rallavan.medicinal.R;
import com.rallavan.medicinal.activity.WebViewActivity;
import com.rallavan.medicinal.activity.login.FirstProtocolActivity;
import com.rallavan.medicinal.activity.login.LoginActivity;
import com.rallavan.medicinal.activity.login.SplashActivity;
import com.rallavan.medicinal.application.MyApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.image.transform.PreferenceHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FirstRunTest extends AppTest {

    @Test
    public void firstRunShowsTheProtocolAndAcceptingItLeadsToLogin() {
        SplashActivity splash = start(SplashActivity.class);
        // The splash moves on through a delayed post on the main looper, so the looper clock is
        // pushed 2.5 s forward before its started activity is taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        FirstProtocolActivity protocol = next(splash, FirstProtocolActivity.class);
        // layout_pro1 must be clicked first; without it the confirm click only toasts, as the
        // refusal test shows, and there would be no dialog for the next line.
        protocol.findViewById(R.id.layout_pro1).performClick();
        protocol.findViewById(R.id.btn_confirm).performClick();
        // Confirming in the agreement dialog is what stores isFirst = 1, which is checked before
        // the login screen is taken.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_agreement_confirm_layout).performClick();
        assertEquals(1, PreferenceHelper.getPreference("isFirst", 0));
        next(protocol, LoginActivity.class);
    }

    @Test
    public void aLaterRunGoesFromTheSplashStraightToLogin() {
        PreferenceHelper.putPreference("isFirst", 1);
        SplashActivity splash = start(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        next(splash, LoginActivity.class);
    }

    @Test
    public void refusingTheProtocolKeepsTheUserOnIt() {
        FirstProtocolActivity protocol = start(FirstProtocolActivity.class);
        protocol.findViewById(R.id.btn_confirm).performClick();
        // Confirming with nothing clicked stops at this first check, and no dialog opens.
        assertEquals("请先阅读《“照药镜”软件使用告知书》", lastToast());
        // With both rows clicked, confirming gives a different toast and still opens no dialog.
        protocol.findViewById(R.id.layout_pro1).performClick();
        protocol.findViewById(R.id.layout_pro2).performClick();
        protocol.findViewById(R.id.btn_confirm).performClick();
        assertEquals("请先同意使用该软件", lastToast());
        assertNull(ShadowDialog.getLatestDialog());

        // Clicking layout_pro1 once more is what lets the confirm open the dialog this time.
        protocol.findViewById(R.id.layout_pro1).performClick();
        protocol.findViewById(R.id.btn_confirm).performClick();
        // Closing the dialog instead of confirming must leave isFirst at 0 and start no screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_agreement_close_layout).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, PreferenceHelper.getPreference("isFirst", 0));
        assertNull(shadowOf(protocol).getNextStartedActivity());
    }

    @Test
    public void theDialogsLinksOpenTheServersAgreementAndPrivacyPages() throws Exception {
        FirstProtocolActivity protocol = start(FirstProtocolActivity.class);
        protocol.findViewById(R.id.layout_pro1).performClick();
        protocol.findViewById(R.id.btn_confirm).performClick();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_agreement_content);
        Spanned text = (Spanned) content.getText();
        // The dialog text carries its links as ClickableSpans, and the loop expects the agreement
        // span at index 0 and the privacy span at index 1.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Each row holds the span's visible text, the title extra expected on WebViewActivity, and
        // the file name under aboutus/ on the server.
        String[][] pages = {{"《用户协议》", "用户协议", "user_agreement.html"}, {"《隐私政策》", "隐私政策", "privacy_policy.html"}};
        for (int i = 0; i < pages.length; i++) {
            assertEquals(pages[i][0], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            links[i].onClick(content);
            WebViewActivity page = next(protocol, WebViewActivity.class);
            assertEquals(pages[i][1], page.getIntent().getStringExtra("title"));
            // For the first link, for example, the url extra must be serverUrl() +
            // "aboutus/user_agreement.html".
            assertEquals(MyApplication.serverUrl() + "aboutus/" + pages[i][2], page.getIntent().getStringExtra("url"));
            String url = page.getIntent().getStringExtra("url");
            // The SDK WebView wraps a platform WebView, whose shadow records the last URL loaded,
            // and that URL must equal the extra.
            assertEquals(url, shadowOf((android.webkit.WebView)
                    ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.webView)).getView()).getLastLoadedUrl());
            // The page is really fetched from the URL, and its <title> must begin with the same
            // title, so both files must be served; try-with-resources closes the stream.
            try (InputStream served = new URL(url).openStream()) {
                assertTrue(new String(served.readAllBytes(), StandardCharsets.UTF_8).contains("<title>" + pages[i][1]));
            }
        }
    }

    @Test
    public void thePageShowsItsProgressUntilItHasLoaded() {
        String url = MyApplication.serverUrl() + "aboutus/user_agreement.html";
        WebViewActivity page = start(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WebViewActivity.class).putExtra("title", "用户协议").putExtra("url", url));
        android.webkit.WebView web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.webView)).getView();
        ProgressBar progress = page.findViewById(R.id.progressBar);
        // The chrome client's progress callback is called by hand, and the activity must copy 60
        // into its progress bar.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 60);
        assertEquals(60, progress.getProgress());
        // Finishing the page hides the bar with GONE, not INVISIBLE.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(View.GONE, progress.getVisibility());
    }
}
