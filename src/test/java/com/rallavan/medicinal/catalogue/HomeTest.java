/*
 * Covers the home screen. The news banner's dots follow the page shown, it advances by itself, and
 * a tapped page opens its news with the article loaded. The banner's scrolling thread must end
 * when the screen is destroyed. The tests also check the notice line, the twelve category tiles,
 * the screen and type extra each shortcut starts, and the double back press that closes the app.
 * The two banner helpers let the pager's slide finish and lay it out, so the page on screen and
 * the lit dot can be found.
 */
package com.rallavan.medicinal.catalogue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rallavan.medicinal.R;
import com.rallavan.medicinal.activity.CameraActivity;
import com.rallavan.medicinal.activity.CaptureActivity;
import com.rallavan.medicinal.activity.ClassifyListActivity;
import com.rallavan.medicinal.activity.HistoryActivity;
import com.rallavan.medicinal.activity.InfoDetailsActivity;
import com.rallavan.medicinal.activity.MainActivity;
import com.rallavan.medicinal.activity.MedicineList2Activity;
import com.rallavan.medicinal.activity.PersonalActivity;
import com.rallavan.medicinal.activity.SearchActivity;
import com.rallavan.medicinal.activity.VoiceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 12–16: the home screen's news banner, notice line, category tiles and shortcuts. */
public class HomeTest extends CatalogueTest {

    /** The banner page on screen (the pager laid out as on a phone). */
    private static View currentPage(ViewPager pager) {
        // Idling the main looper for a second lets the slide animation end; computeScroll then
        // applies its final scroll position before layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the page's slide ends
        pager.computeScroll();
        layout(pager, 480);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The visible page is the child whose left edge equals the pager's scroll: with the
            // pager 1080 px wide, a scroll of 1080 picks the page laid out at 1080.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no banner page on screen");
    }

    private static int litDot(ViewGroup dots) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            // A dot counts as lit when its drawable was created from banner_dot_selected.
            if (shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId() == R.mipmap.banner_dot_selected) {
                return i;
            }
        }
        // -1 means no dot is lit.
        return -1;
    }

    @Test
    public void bannerShowsTheNewsWithDotsScrollsByItselfAndOpensTheTappedNews() {
        MainActivity main = home();
        ViewGroup dots = main.findViewById(R.id.layout_dot);
        // Three dots appear only once the banner's news has arrived from the server.
        waitUntil(() -> dots.getChildCount() == 3);
        ViewPager pager = main.findViewById(R.id.viewPager_main);
        int first = pager.getCurrentItem();
        assertEquals(0, litDot(dots));
        // No swipe is made: the page index must grow by one on its own, and the lit dot must
        // follow it.
        waitUntil(() -> pager.getCurrentItem() == first + 1); // 4 s later, by itself
        assertEquals(1, litDot(dots));

        currentPage(pager).performClick();
        // Peeking leaves the intent in place, so next() can still open the news screen from it.
        Intent news = shadowOf(main).peekNextStartedActivity();
        assertEquals("NEWS02", news.getStringExtra("CHM_INFOID"));
        InfoDetailsActivity details = next(main, InfoDetailsActivity.class);
        assertEquals("认识有毒中药材", text(details, R.id.txt_title));
        // The article is fetched after the screen opens, so the test waits for that request while
        // the screen is still open.
        waitUntil(() -> calls("getNewsDetail") > 0 && !details.isFinishing());
        // The web view wraps a platform WebView, and that inner view's shadow records the HTML
        // passed to loadDataWithBaseURL.
        android.webkit.WebView web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) details.findViewById(R.id.webView)).getView();
        waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("附子、半夏、马钱子等药材有毒"));
    }

    /** The threads that scroll a home screen's banner. */
    private static int bannerLoops() {
        int loops = 0;
        // Each thread is counted once, however often autoScrollLoop appears on its stack, because
        // of the break.
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement call : stack) {
                if (call.getMethodName().equals("autoScrollLoop")) {
                    loops++;
                    break;
                }
            }
        }
        return loops;
    }

    @Test
    public void bannerStopsScrollingWhenTheHomeScreenCloses() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup dots = home.get().findViewById(R.id.layout_dot);
        waitUntil(() -> dots.getChildCount() == 3);
        // The count is taken while this screen's banner runs, so loops from other threads do not
        // affect the check.
        int loops = bannerLoops();
        home.pause().stop().destroy();
        // Destroying the screen must end exactly one loop: the count drops to loops - 1.
        waitUntil(() -> bannerLoops() == loops - 1);
    }

    @Test
    public void noticeLineShowsTheServersNotice() {
        MainActivity main = home();
        waitUntil(() -> text(main, R.id.txt_info_main).length() > 0);
        assertEquals("温馨提示：", text(main, R.id.txt_tip));
        assertEquals("本软件内容仅供学习参考，用药请遵医嘱，有毒药材切勿自行服用", text(main, R.id.txt_info_main));
    }

    @Test
    public void twelveCategoryTilesEachOpenTheirCategory() {
        MainActivity main = home();
        RecyclerView tiles = main.findViewById(R.id.recyclerView_main);
        assertEquals(12, rows(tiles));
        assertEquals("根及根茎类", rowText(tiles, 0));
        assertEquals("其他类", rowText(tiles, 11));
        // Tile 3 is 花类, whose list holds 3 medicines starting with 金银花.
        tapRow(tiles, 3);
        ClassifyListActivity flowers = next(main, ClassifyListActivity.class);
        assertEquals("花类", text(flowers, R.id.txt_title_top));
        RecyclerView list = flowers.findViewById(R.id.recyclerView_type);
        waitRows(list, 3);
        assertTrue(rowText(list, 0).startsWith("金银花  jinyinhua|花类"));
    }

    private static void assertOpens(int shortcut, Class<? extends Activity> expected, String type) {
        MainActivity main = home();
        tap(main, shortcut);
        Intent intent = started(main, expected);
        // The type extra tells the four catalogues of MedicineList2Activity apart: "1" poisons,
        // "0" herbarium, "2" crude drugs, "3" 3D. The other shortcuts pass no type, so null is
        // expected.
        assertEquals(type, intent.getStringExtra("type"));
    }

    @Test
    public void shortcutsOpenTheirScreens() {
        assertOpens(R.id.layout_poison, MedicineList2Activity.class, "1");
        assertOpens(R.id.layout_laye, MedicineList2Activity.class, "0");
        assertOpens(R.id.layout_crude_drug, MedicineList2Activity.class, "2");
        assertOpens(R.id.layout_3d, MedicineList2Activity.class, "3");
        assertOpens(R.id.layout_search_home, SearchActivity.class, null);
        assertOpens(R.id.img_user, PersonalActivity.class, null);
        assertOpens(R.id.layout_mine, PersonalActivity.class, null);
        assertOpens(R.id.layout_voice_main, VoiceActivity.class, null);
        assertOpens(R.id.layout_voice_main2, VoiceActivity.class, null);
        assertOpens(R.id.layout_history, HistoryActivity.class, null);
        assertOpens(R.id.layout_history2, HistoryActivity.class, null);
        // Camera and storage are granted before the last three shortcuts, which are expected to
        // start their screens directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertOpens(R.id.img_scan, CaptureActivity.class, null);
        assertOpens(R.id.layout_camera, CameraActivity.class, null);
        assertOpens(R.id.layout_camera2, CameraActivity.class, null);
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesTheApp() {
        MainActivity main = home();
        main.onBackPressed();
        // The first press only toasts the warning and keeps the screen open; the second press
        // follows at once, well within two seconds, and finishes it.
        assertEquals(main.getString(R.string.exit_press_again), lastToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
