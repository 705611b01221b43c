/*
 * Tests the catalogue screen behind the herbarium, poisonous-herb, crude-drug specimen and 3D
 * shortcuts, together with the second lists and viewers reached from its rows. Helpers open a
 * catalogue and wait for its first page, tap a row and wait for the intent it starts, and read a
 * detail's medicine name. The tests cover paging, pull-to-refresh, the back and top buttons, and
 * placeholders for rows without a picture. They also check the rounded-corner transform, a 3D page
 * answered without a status code, and empty second lists. Tests that use a fake server restore the
 * saved medicinal.server property in finally.
 */
package com.rallavan.medicinal.catalogue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.chad.library.adapter.base.BaseQuickAdapter;

import com.rallavan.medicinal.R;
import com.rallavan.medicinal.activity.DetailActivity;
import com.rallavan.medicinal.activity.LayeImageViewerActivity;
import com.rallavan.medicinal.activity.LayeSecondListActivity;
import com.rallavan.medicinal.activity.MedicineList2Activity;
import com.rallavan.medicinal.activity.SearchActivity;
import com.rallavan.medicinal.activity.ThreeDDetailActivity;
import com.rallavan.medicinal.activity.ZYImageViewerActivity;
import com.rallavan.medicinal.activity.ZYSecondListActivity;
import com.rallavan.medicinal.activity.login.ThreeDSecondListActivity;
import com.rallavan.medicinal.entity.DetailEntity;
import com.rallavan.medicinal.entity.MedicineListEntity;
import com.rallavan.medicinal.entity.ZhongYaoList2Entity;
import com.rallavan.medicinal.entity.ZhongYaoListNewEntity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.image.transform.RoundedCornersTransform;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 19–22: the four catalogues of MedicineList2Activity and the screens behind their rows. */
public class MedicineList2Test extends CatalogueTest {

    /** A catalogue opened from its home shortcut, its first page shown. */
    private static MedicineList2Activity catalogue(int shortcut, int firstPage) {
        MedicineList2Activity screen = fromHome(shortcut, MedicineList2Activity.class);
        // First pages differ by catalogue: herbarium 4, poisons 8, crude-drug kinds 4, 3D herbs 5,
        // as the callers pass them.
        waitRows(list(screen), firstPage);
        return screen;
    }

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.recyclerView_medicine);
    }

    /** Taps a row and opens the screen it starts once its request has answered. */
    private static <T extends Activity> T open(Activity from, RecyclerView list, int position, Class<T> expected) {
        tapRow(list, position);
        // The next screen is started only when the row's request has answered, so the test waits
        // for the intent before opening it.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, expected);
    }

    private static Intent detailOf(Activity from, RecyclerView list, int position) {
        tapRow(list, position);
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return started(from, DetailActivity.class);
    }

    private static String medicine(Intent detail) {
        // The medicine name is read from the Parcelable entity extra the detail screen is started
        // with.
        return ((DetailEntity) detail.getParcelableExtra("entity")).getChminfo().getChm_name();
    }

    private static String title(Activity screen) {
        return text(screen, R.id.txt_title);
    }

    @Test
    public void herbariumSheetsOpenASheetsPictures() {
        MedicineList2Activity herbaria = catalogue(R.id.layout_laye, 4);
        assertEquals("请输入植物名", text(herbaria, R.id.txt_search));
        assertEquals("人参|五加科", rowText(list(herbaria), 0));
        LayeSecondListActivity sheets = open(herbaria, list(herbaria), 0, LayeSecondListActivity.class);
        assertEquals("人参", title(sheets));
        RecyclerView rows = sheets.findViewById(R.id.recyclerView_laye);
        waitRows(rows, 2);
        // The sheet list has two rows; the second is the sheet numbered LY-0102, the one whose
        // viewer is opened.
        assertTrue(rowText(rows, 1).contains("标本编号：LY-0102"));
        LayeImageViewerActivity viewer = open(sheets, rows, 1, LayeImageViewerActivity.class);
        assertEquals("1/2", text(viewer, R.id.txt_count));
        assertEquals("人参", text(viewer, R.id.txt_name));
        assertEquals("LY-0102", text(viewer, R.id.txt_num));
        assertEquals("辽宁省桓仁县", text(viewer, R.id.txt_address));
        // The sheet has no remark, so the message area stays hidden.
        assertFalse(shown(viewer, R.id.layout_msg)); // no remark
    }

    @Test
    public void poisonousHerbsPageToTheirEndAndOpenTheirDetail() {
        MedicineList2Activity poisons = catalogue(R.id.layout_poison, 8);
        RecyclerView list = list(poisons);
        int before = calls("getMedicineList");
        scrollToEnd(list);
        // Poisons load 8 and then 3 rows; the second scroll finds paging closed, and the settle
        // gives a stray request time to show up in the count.
        waitRows(list, 11);
        scrollToEnd(list); // the second page was the last: no third request
        settle();
        assertEquals(before + 1, calls("getMedicineList"));
        // Row 8 is the first row of the second page, 全蝎 with id CHM0024.
        Intent detail = detailOf(poisons, list, 8);
        assertEquals("全蝎", medicine(detail));
        assertTrue(detail.getStringExtra("url").endsWith("&CHMINFO_ID=CHM0024&type=2"));

        tap(poisons, R.id.layout_search); // the general search, without extras
        // The search bar here opens the general search, and its intent carries no extras at all.
        assertNull(started(poisons, SearchActivity.class).getExtras());
    }

    @Test
    public void pullToRefreshReloadsTheFirstPageAndReopensPaging() {
        MedicineList2Activity poisons = catalogue(R.id.layout_poison, 8);
        RecyclerView list = list(poisons);
        scrollToEnd(list);
        waitRows(list, 11);
        SwipeRefreshLayout srl = poisons.findViewById(R.id.srl_medicine);
        // pull runs the refresh listener directly; the list must fall back to the 8 rows of page
        // one.
        pull(srl);
        waitRows(list, 8);
        waitUntil(() -> !srl.isRefreshing());
        // Before the pull, paging had reached its end; loading page two again shows the refresh
        // reopened it.
        scrollToEnd(list);
        waitRows(list, 11);
    }

    /** The pull gesture on a second list reloads its first page in place of the rows shown. */
    private static void assertRefreshes(Class<? extends Activity> type, String id, String method, int count) {
        // Second lists read the id and title extras; the title x only fills the field.
        Activity screen = start(type, new Intent().putExtra("id", id).putExtra("title", "x"));
        // The herbarium list uses recyclerView_laye, while the other two use recyclerView.
        RecyclerView list = screen.findViewById(type == LayeSecondListActivity.class ? R.id.recyclerView_laye : R.id.recyclerView);
        waitRows(list, count);
        int before = calls(method);
        pull(screen.findViewById(R.id.srl));
        waitUntil(() -> calls(method) == before + 1);
        settle();
        // After exactly one more request and a pause, the count matches the first load: with 2
        // rows, refreshing must give 2, not 4.
        assertEquals(count, rows(list));
    }

    @Test
    public void secondListsRefreshToTheirFirstPage() {
        assertRefreshes(LayeSecondListActivity.class, "HT01", "getHerbariumList", 2);
        assertRefreshes(ZYSecondListActivity.class, "ST03", "getSpecimenList", 2);
        assertRefreshes(ThreeDSecondListActivity.class, "CHM0001", "getThreeDSecondList", 2);
    }

    @Test
    public void backAndTopButtonsWork() {
        MedicineList2Activity poisons = catalogue(R.id.layout_poison, 8);
        RecyclerView list = list(poisons);
        layout(list, 400);
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(1, 0);
        layout(list, 400);
        assertTrue(shown(poisons, R.id.img_top));
        tap(poisons, R.id.img_top);
        assertFalse(shown(poisons, R.id.img_top));
        tap(poisons, R.id.img_back);
        assertTrue(poisons.isFinishing());
    }

    @Test
    public void herbSpecimensOpenASpecimensPictures() {
        MedicineList2Activity kinds = catalogue(R.id.layout_crude_drug, 4);
        assertEquals("请输入中药材品名", text(kinds, R.id.txt_search));
        assertEquals("花类标本|hualei|花类", rowText(list(kinds), 2));
        ZYSecondListActivity specimens = open(kinds, list(kinds), 2, ZYSecondListActivity.class);
        assertEquals("花类标本", title(specimens));
        RecyclerView rows = specimens.findViewById(R.id.recyclerView);
        waitRows(rows, 2);
        assertTrue(rowText(rows, 1).contains("标本编号：ZY-0302"));
        ZYImageViewerActivity viewer = open(specimens, rows, 1, ZYImageViewerActivity.class);
        assertEquals("1/2", text(viewer, R.id.txt_count));
        assertEquals("金银花", text(viewer, R.id.txt_name));
        assertEquals("Lonicera japonica Thunb.", text(viewer, R.id.txt_scientific_name));
        assertEquals("ZY-0302", text(viewer, R.id.txt_num));
    }

    /** Once the first rows' pictures have loaded, the list is bound again to one entry without a picture. */
    @SuppressWarnings("unchecked")
    private static <T> void assertABareRowShowsItsPlaceholder(RecyclerView list, int loaded, int picture, T bare, int placeholder) {
        for (int i = 0; i < loaded; i++) {
            ImageView view = row(list, i).findViewById(picture);
            // A resource id of -1 means the drawable was not made from a resource, so the row
            // shows a loaded picture rather than a placeholder.
            waitUntil(() -> view.getDrawable() != null && shadowOf(view.getDrawable()).getCreatedFromResId() == -1);
        }
        ((BaseQuickAdapter<T, ?>) list.getAdapter()).setNewData(new ArrayList<>(java.util.Collections.singletonList(bare)));
        ImageView view = row(list, 0).findViewById(picture);
        // The bare row must show its placeholder instead of the picture left in the view.
        assertEquals(placeholder, shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aRowWithoutAPictureShowsNoOtherRowsPicture() {
        ZhongYaoListNewEntity.ChmListBean kind = new ZhongYaoListNewEntity.ChmListBean();
        kind.setSpecimentype_name("无图标本");
        assertABareRowShowsItsPlaceholder(list(catalogue(R.id.layout_crude_drug, 4)), 4,
                R.id.item_report_imgaeview, kind, R.drawable.ic_default);
        MedicineListEntity.VarListEntity poison = new MedicineListEntity.VarListEntity();
        poison.setChm_name("无图毒物");
        // Poison rows use default_image as placeholder, while kind and specimen rows use
        // ic_default.
        assertABareRowShowsItsPlaceholder(list(catalogue(R.id.layout_poison, 8)), 8, R.id.img, poison, R.mipmap.default_image);
        Activity specimens = start(ZYSecondListActivity.class, new Intent().putExtra("id", "ST03").putExtra("title", "x"));
        RecyclerView rows = specimens.findViewById(R.id.recyclerView);
        waitRows(rows, 2);
        ZhongYaoList2Entity.VarListBean specimen = new ZhongYaoList2Entity.VarListBean();
        specimen.setChm_name("无图标本");
        assertABareRowShowsItsPlaceholder(rows, 2, R.id.item_report_imgaeview, specimen, R.drawable.ic_default);
    }

    /** A plain picture of this size through the list pictures' transform, for a square view of side out. */
    private static Bitmap rounded(RoundedCornersTransform transform, int width, int height, int out) {
        // A blank bitmap of the given size passes through the transform using Glide's bitmap pool;
        // the output is square with side out.
        Bitmap source = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        return transform.transform(BitmapResource.obtain(source,
                Glide.get(RuntimeEnvironment.getApplication()).getBitmapPool()), out, out).get();
    }

    @Test
    public void listPicturesKeepTheirCornersAndAreCutFromTheMiddle() {
        RoundedCornersTransform corners = new RoundedCornersTransform(RuntimeEnvironment.getApplication(), 10);
        // Only the first of the four corner flags is set.
        corners.setSquareCorners(true, false, false, false);
        // one transform for every row: the second picture gets the corners of the first
        assertTrue(rounded(corners, 200, 200, 100).sameAs(rounded(corners, 200, 200, 100)));
        Bitmap portrait = rounded(corners, 100, 200, 100);
        assertEquals(100, portrait.getWidth());
        // A 100 by 200 source fitted to a 100 square view comes out 100 by 100, cut from the
        // middle.
        assertEquals(100, portrait.getHeight());
    }

    @Test
    public void threeDHerbsOpenAModelAndItsHerbsDetail() {
        MedicineList2Activity herbs = catalogue(R.id.layout_3d, 5);
        assertEquals("当归|danggui|根及根茎类", rowText(list(herbs), 1));
        ThreeDSecondListActivity models = open(herbs, list(herbs), 0, ThreeDSecondListActivity.class);
        assertEquals("人参", title(models));
        RecyclerView rows = models.findViewById(R.id.recyclerView);
        waitRows(rows, 2);
        // Row 1 is the slices model, the one opened below.
        assertEquals("人参（饮片）", rowText(rows, 1));
        ThreeDDetailActivity model = open(models, rows, 1, ThreeDDetailActivity.class);
        assertEquals("人参（饮片）", text(model, R.id.txt_name));
        assertEquals("renshen yinpian", text(model, R.id.txt_py));
        android.webkit.WebView web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) model.findViewById(R.id.web_view)).getView();
        String url = shadowOf(web).getLastLoadedUrl();
        // The model view loads its own page under uploadFiles/chm3dinfo/view.
        assertTrue(url, url.endsWith("/chm/uploadFiles/chm3dinfo/view/M3D02.html"));
        // The shadow web view runs no page, so onPageFinished is called directly; the model's
        // detail button appears only afterwards.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertTrue(shown(model, R.id.layout_button));
        tap(model, R.id.layout_button);
        waitUntil(() -> shadowOf(model).peekNextStartedActivity() != null);
        assertEquals("人参", medicine(started(model, DetailActivity.class)));
    }

    @Test
    public void aThreeDPageAnsweredWithoutACodeIsAskedForAgain() throws IOException {
        String page = "{\"statusCode\":\"01\",\"result\":{\"varList\":["
                + String.join(",", java.util.Collections.nCopies(8, "{\"CHM3DINFO_NAME\":\"模型\"}")) + "]}}";
        // body[0] is swapped between requests to change what the fake returns next.
        String[] body = {page};
        String address = System.getProperty("medicinal.server");
        HttpServer fake = answering(body);
        try {
            Activity models = start(ThreeDSecondListActivity.class, new Intent().putExtra("id", "CHM0001").putExtra("title", "x"));
            RecyclerView rows = models.findViewById(R.id.recyclerView);
            waitRows(rows, 8);
            // An answer with no status code toasts 暂无信息 but must keep the rows already shown.
            body[0] = "{}";
            scrollToEnd(rows);
            waitForToast("暂无信息");
            assertTrue(shown(models, R.id.recyclerView));
            body[0] = page;
            scrollAgain(rows);
            // With the page answer back, 16 rows (8 + 8) shows that the failed second page was
            // requested again.
            waitRows(rows, 16);
        } finally {
            System.setProperty("medicinal.server", address);
            fake.stop(0);
        }
    }

    @Test
    public void secondListsShowTheEmptyViewForAnEmptyAnswer() {
        for (Class<? extends Activity> type : java.util.Arrays.asList(LayeSecondListActivity.class,
                ZYSecondListActivity.class, ThreeDSecondListActivity.class)) {
            // The id NONE has no rows, so each second list shows its empty view and toasts 暂无信息.
            Activity empty = start(type, new Intent().putExtra("id", "NONE").putExtra("title", "无"));
            waitUntil(() -> shown(empty, R.id.layout_no_data));
            assertEquals("暂无信息", lastToast());
        }
    }
}
