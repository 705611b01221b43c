package com.rallavan.medicinal.detail;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.rallavan.medicinal.AppTest;
import com.rallavan.medicinal.R;
import com.rallavan.medicinal.activity.DetailActivity;
import com.rallavan.medicinal.activity.ImageViewerActivity;
import com.rallavan.medicinal.activity.login.LoginActivity;
import com.rallavan.medicinal.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.rallavan.medicinal.detail.Helpers.asked;
import static com.rallavan.medicinal.detail.Helpers.loading;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DetailTest extends AppTest {

    /** The detail opened from a link, once its chminfoDetail answer is in. */
    static DetailActivity openLink(String chminfoId) {
        // The log size before starting lets asked look only at this opening's requests, not those
        // of an earlier detail of the same id.
        int mark = server.log().size();
        DetailActivity detail = start(DetailActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("medicinal://detail?chminfo_id=" + chminfoId)));
        // Both conditions are needed: the request was made and the loading dialog has closed, so
        // the answer has been applied.
        waitUntil(() -> asked(server, mark, "chminfoDetail") && !loading(detail));
        return detail;
    }

    static String pageUrl(DetailActivity detail) {
        return ((WebView) detail.findViewById(R.id.WebView)).getUrl();
    }

    static String collectionText(DetailActivity detail) {
        return ((TextView) detail.findViewById(R.id.txt_collection)).getText().toString();
    }

    @Test
    public void linkedDetailLoadsThePageAndItsPicturesOpenInTheViewer() throws IOException {
        Helpers.withCollections(server, "CHM0002");
        DetailActivity detail = openLink("CHM0002");
        // The page URL carries FKEY, the saved user name (c plus the phone from withCollections),
        // the id, type 2 and the server's base URL.
        assertTrue(pageUrl(detail).matches("file:///android_asset/zhonyao\\.html\\?FKEY=\\w+&USERNAME=c\\d+"
                + "&CHMINFO_ID=CHM0002&type=2&server=" + server.baseUrl()));
        assertEquals("已收藏", collectionText(detail));
        String page = new String(detail.getAssets().open("zhonyao.html").readAllBytes(), StandardCharsets.UTF_8);
        // The asset page must define getFromAndroid and raise alert(i + '。' + more) on a picture
        // tap, so the alert sent below has the page's own form.
        assertTrue(page.contains("function getFromAndroid(") && page.contains("alert(i + '。' + more)"));

        // The page's picture tap: alert("<position>。<json>") with the detail's picurl and picList.
        WebView web = detail.findViewById(R.id.WebView);
        // Three pictures and position 1 in the alert open the viewer at item 1 with the counter
        // 1+1 over 3, which reads 2/3.
        String pics = "{\"picurl\":\"" + server.baseUrl() + "uploadFiles/\",\"picList\":["
                + "{\"File_path\":\"chminfo/CHM0002/1.png\"},{\"File_path\":\"chminfo/CHM0002/2.png\"},"
                + "{\"File_path\":\"chminfo/CHM0002/3.png\"}]}";
        // onJsAlert returns true when the app handles the alert itself; the JsResult does nothing
        // because no alert dialog is expected.
        assertTrue(web.getWebChromeClient().onJsAlert(web, pageUrl(detail), "1。" + pics, new JsResult() {
            public void cancel() {
            }

            public void confirm() {
            }
        }));
        ImageViewerActivity viewer = next(detail, ImageViewerActivity.class);
        TextView count = viewer.findViewById(R.id.txt_count);
        ViewPager pager = viewer.findViewById(R.id.viewPager);
        assertEquals("2/3", count.getText().toString());
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        // Item 2 gives 2+1 over 3, which reads 3/3.
        assertEquals("3/3", count.getText().toString());
    }

    @Test
    public void pageLoadedBeforeTheDetailArrivedGetsItsParametersAndTheButtonBar() {
        Helpers.withCollections(server);
        int mark = server.log().size();
        DetailActivity detail = start(DetailActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("medicinal://detail?chminfo_id=CHM0002")));
        // getView returns the platform WebView, whose Robolectric shadow records the client,
        // reloads and evaluated scripts.
        android.webkit.WebView web = (android.webkit.WebView) ((WebView) detail.findViewById(R.id.WebView)).getView();
        // Finishing the page before the detail answer arrives models the local page winning the
        // race; the app must then reload once the detail is in.
        shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl()); // the local page is in first
        waitUntil(() -> asked(server, mark, "chminfoDetail") && !loading(detail));
        assertEquals(1, shadowOf(web).getReloadInvocations());
        shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl()); // the page, loaded again
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_button).getVisibility());
        // After the reload finishes, the page receives key, user name and id as one comma-joined
        // string.
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().matches("javascript:getFromAndroid\\(\"\\w+,c\\d+,CHM0002\"\\)"));
    }

    @Test
    public void linkWithoutSavedLoginAsksForLoginThenShowsTheDetail() {
        // This test sets up no account, so there is no saved login.
        DetailActivity detail = start(DetailActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("medicinal://detail?chminfo_id=CHM0003")));
        assertEquals("请先登录", lastToast());
        // The detail toasts, finishes itself and starts the login screen instead of loading.
        assertTrue(detail.isFinishing());
        LoginActivity login = next(detail, LoginActivity.class);
        Helpers.logIn(login, "test", "123456");
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        // The mark is taken after login, so only the new detail's chminfoDetail request counts.
        int mark = server.log().size();
        DetailActivity after = next(login, DetailActivity.class);
        waitUntil(() -> asked(server, mark, "chminfoDetail") && !loading(after));
        assertTrue(pageUrl(after).contains("USERNAME=test&CHMINFO_ID=CHM0003&type=2"));
        assertEquals("收藏", collectionText(after));
    }

    @Test
    public void collectingAndRemovingShowsOnTheDetail() {
        Helpers.withCollections(server);
        DetailActivity detail = openLink("CHM0001");
        assertEquals("收藏", collectionText(detail));
        detail.findViewById(R.id.layout_collection).performClick();
        waitUntil(() -> "已收藏".equals(collectionText(detail)) && !loading(detail));
        // A second detail opened from the link reads the state from the server, so the collection
        // was stored there and not only shown.
        assertEquals("已收藏", collectionText(openLink("CHM0001")));

        detail.findViewById(R.id.layout_collection).performClick();
        waitUntil(() -> "收藏".equals(collectionText(detail)) && !loading(detail));
        // Removing a collection sets RESULT_OK, which the collection list uses to refresh.
        assertEquals(DetailActivity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals("收藏", collectionText(openLink("CHM0001")));
    }

    @Test
    public void sharingToWeChatAndQqReportsBack() {
        loggedIn();
        DetailActivity detail = openLink("CHM0004");
        // Both WeChat options keep the loading dialog up until WeChat's response arrives.
        for (int option : new int[]{R.id.dialog_share_chat, R.id.dialog_share_circle}) {
            detail.findViewById(R.id.layout_share).performClick();
            ShadowDialog.getLatestDialog().findViewById(option).performClick();
            waitUntil(() -> loading(detail));
            // WeChat is not installed: its answer reaches the app through WXEntryActivity.
            Robolectric.buildActivity(WXEntryActivity.class).setup().get().onResp(new SendMessageToWX.Resp());
            waitUntil(() -> !loading(detail));
        }
        for (int option : new int[]{R.id.dialog_share_qq_chat, R.id.dialog_share_zone}) {
            // Clearing toasts first means waitForToast sees only this round's success message.
            ShadowToast.reset();
            detail.findViewById(R.id.layout_share).performClick();
            ShadowDialog.getLatestDialog().findViewById(option).performClick();
            waitForToast("分享成功");
            waitUntil(() -> !loading(detail));
        }
    }

    @Test
    public void theSharedLinkCarriesNoKeyOrUserNameAndOpensTheHerbsPage() throws Exception {
        loggedIn();
        DetailActivity detail = openLink("CHM0004");
        // shareUrl is private, so it is read by reflection.
        Field shareUrl = DetailActivity.class.getDeclaredField("shareUrl");
        shareUrl.setAccessible(true);
        String link = (String) shareUrl.get(detail);
        // The link holds only the public page path, the id and type 2: no FKEY and no USERNAME.
        assertEquals(server.baseUrl() + "uploadFiles/chm3dinfo/chmappview/chmview.html?CHMINFO_ID=CHM0004&type=2", link);
        // Fetching the link from the test server shows that it serves the herb page.
        try (InputStream page = new URL(link).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("在照药镜中查看详情"));
        }
    }
}
