/*
 * Exercises the list of the first home category. The tests cover paging that asks the server for
 * the second page once and stops after the last, a row's detail intent, the back, top and search
 * buttons, and the category's own search. The category holds 12 medicines, shown as a page of 8
 * and then 4. Two tests make a page request fail, first by an error status and then by no server
 * at all. Scrolling again must then fetch the same page instead of skipping ahead.
 */
package com.rallavan.medicinal.catalogue;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.rallavan.medicinal.R;
import com.rallavan.medicinal.activity.ClassifyListActivity;
import com.rallavan.medicinal.activity.DetailActivity;
import com.rallavan.medicinal.activity.MainActivity;
import com.rallavan.medicinal.activity.SearchClassifyActivity;
import com.rallavan.medicinal.entity.DetailEntity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 15, 17, 18: a category's list with paging, a row's detail, its back/top buttons and its search. */
public class ClassifyListTest extends CatalogueTest {

    /** The first category ("01", 12 medicines) opened from its home tile, first page shown. */
    private static ClassifyListActivity roots() {
        MainActivity main = home();
        tapRow((RecyclerView) main.findViewById(R.id.recyclerView_main), 0);
        ClassifyListActivity roots = next(main, ClassifyListActivity.class);
        // Waiting for the 8 rows of page one means every test starts from a loaded list and its
        // first scroll asks for page two.
        waitRows(roots.findViewById(R.id.recyclerView_type), 8);
        return roots;
    }

    @Test
    public void categoryPagesToItsEndAndARowOpensItsDetail() {
        ClassifyListActivity roots = roots();
        assertEquals("根及根茎类", text(roots, R.id.txt_title_top));
        RecyclerView list = roots.findViewById(R.id.recyclerView_type);
        assertEquals("人参  renshen|根及根茎类|《中国药典》2020年版一部", rowText(list, 0));
        // Calls made before this point, such as the first page, are counted so that only this
        // test's scrolling is compared.
        int before = calls("getClassifyList");
        scrollToEnd(list);
        waitRows(list, 12);
        assertEquals("天南星  tiannanxing|根及根茎类|《中国药典》2020年版一部", rowText(list, 11));
        scrollToEnd(list); // the second page was the last: no third request
        // The half-second pause lets an unwanted third request arrive before the count is checked;
        // before + 1 means only page two was fetched.
        settle();
        assertEquals(before + 1, calls("getClassifyList"));

        tapRow(list, 9);
        // The detail screen is started only after the row's request answers, so the test waits for
        // an intent to exist.
        waitUntil(() -> shadowOf(roots).peekNextStartedActivity() != null);
        Intent detail = started(roots, DetailActivity.class);
        assertEquals("川乌", ((DetailEntity) detail.getParcelableExtra("entity")).getChminfo().getChm_name());
        // Row 9 is the tenth medicine, so its id is CHM0010, and the URL carries the signed-in
        // user name test.
        assertTrue(detail.getStringExtra("url").endsWith("&USERNAME=test&CHMINFO_ID=CHM0010&type=2"));
    }

    @Test
    public void aPageThatFailedIsAskedForAgain() throws IOException {
        // The server address property is saved so it can be restored after the fake server has
        // been used.
        String address = System.getProperty("medicinal.server");
        ClassifyListActivity roots = roots();
        RecyclerView list = roots.findViewById(R.id.recyclerView_type);
        HttpServer fake = answering("{\"statusCode\":\"02\",\"message\":\"系统繁忙\"}");
        try {
            scrollToEnd(list);
            // An answer with status 02 is not a page: its message is toasted and the page stays
            // pending.
            waitForToast("系统繁忙");
            // Stopping the fake leaves the address pointing at nothing, so the next scroll fails
            // to connect.
            fake.stop(0); // now the connection fails
            scrollAgain(list);
            waitForToast("网络连接失败，请检查网络后重试");
        } finally {
            System.setProperty("medicinal.server", address);
            fake.stop(0);
        }
        scrollAgain(list);
        // With the real server back, 12 rows (8 + 4) shows that page two was requested again;
        // skipping to page three would leave 8.
        waitRows(list, 12); // page 2 once more, not page 3
        assertEquals("天南星  tiannanxing|根及根茎类|《中国药典》2020年版一部", rowText(list, 11));
    }

    @Test
    public void aCategorySearchPageThatFailedIsAskedForAgain() throws IOException {
        ClassifyListActivity roots = roots();
        tap(roots, R.id.layout_search_list);
        SearchClassifyActivity search = next(roots, SearchClassifyActivity.class);
        RecyclerView results = search.findViewById(R.id.recyclerView);
        ((EditText) search.findViewById(R.id.edt_search)).setText("a");
        tap(search, R.id.tv_search);
        waitRows(results, 8);
        failOnceThenScrollAgain(results);
        // Reaching 10 rows after the failed attempt shows the same second page was loaded, not
        // dropped.
        waitRows(results, 10);
    }

    @Test
    public void backTopAndSearchButtonsWork() {
        ClassifyListActivity roots = roots();
        RecyclerView list = roots.findViewById(R.id.recyclerView_type);
        // A 400 px tall list lets the rows scroll; each layout call applies the scroll request
        // made before it.
        layout(list, 400);
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(1, 0);
        layout(list, 400);
        // Once the first row has scrolled out of view, the top button appears, and tapping it
        // scrolls back and hides it.
        assertTrue(shown(roots, R.id.img_top_list));
        tap(roots, R.id.img_top_list);
        assertFalse(shown(roots, R.id.img_top_list));

        tap(roots, R.id.layout_search_list);
        Intent search = started(roots, SearchClassifyActivity.class);
        assertEquals("请输入药材名称", search.getStringExtra("hint"));
        // The search screen receives this category's type "01", which limits its results to this
        // category.
        assertEquals("01", search.getStringExtra("type"));

        tap(roots, R.id.img_back_list);
        assertTrue(roots.isFinishing());
    }

    @Test
    public void categorySearchPagesThisCategorysMatchesAndARowOpensItsDetail() {
        ClassifyListActivity roots = roots();
        tap(roots, R.id.layout_search_list);
        SearchClassifyActivity search = next(roots, SearchClassifyActivity.class);
        EditText word = search.findViewById(R.id.edt_search);
        RecyclerView results = search.findViewById(R.id.recyclerView);
        tap(search, R.id.tv_search);
        // An empty word toasts the hint and sends no search.
        assertEquals("请输入药材名称", lastToast());

        word.setText("a"); // 10 of the category's 12 pinyin names: a full page, then two
        tap(search, R.id.tv_search);
        waitRows(results, 8);
        scrollToEnd(results);
        waitRows(results, 10);

        word.setText("半夏");
        tap(search, R.id.tv_search);
        waitRows(results, 1);
        assertEquals("半夏  banxia|根及根茎类|《中国药典》2020年版一部", rowText(results, 0));
        tapRow(results, 0);
        waitUntil(() -> shadowOf(search).peekNextStartedActivity() != null);
        Intent detail = started(search, DetailActivity.class);
        assertEquals("半夏", ((DetailEntity) detail.getParcelableExtra("entity")).getChminfo().getChm_name());

        // 金银花 belongs only to 花类, so a search limited to category "01" finds nothing and shows the
        // empty view.
        word.setText("金银花"); // a herb of 花类 only
        tap(search, R.id.tv_search);
        waitUntil(() -> shown(search, R.id.layout_no_data));
        assertFalse(shown(search, R.id.recyclerView));
    }
}
