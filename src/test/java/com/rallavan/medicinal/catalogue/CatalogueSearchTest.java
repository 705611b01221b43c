/*
 * Checks the search screen shared by the herbarium, crude-drug specimen and 3D catalogues. Each is
 * opened through its home shortcut and the catalogue's search bar, and the field's hint is
 * compared. A word with one match must open that match's second list, titled with its name. A
 * blank word only toasts the hint, and a word with no match replaces the result list with the
 * empty view.
 */
package com.rallavan.medicinal.catalogue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.rallavan.medicinal.R;
import com.rallavan.medicinal.activity.LayeSecondListActivity;
import com.rallavan.medicinal.activity.MedicineList2Activity;
import com.rallavan.medicinal.activity.SearchLaYeActivity;
import com.rallavan.medicinal.activity.ZYSecondListActivity;
import com.rallavan.medicinal.activity.login.ThreeDSecondListActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 23: searching inside the herbarium, specimen and 3D catalogues (SearchLaYeActivity). */
public class CatalogueSearchTest extends CatalogueTest {

    /** The catalogue's search screen, opened from its search bar. */
    private static SearchLaYeActivity searchOf(int shortcut, String hint) {
        // All three shortcuts open the same MedicineList2Activity; which catalogue it shows comes
        // from the shortcut tapped.
        MedicineList2Activity catalogue = fromHome(shortcut, MedicineList2Activity.class);
        tap(catalogue, R.id.layout_search);
        SearchLaYeActivity search = next(catalogue, SearchLaYeActivity.class);
        // The crude-drug and 3D catalogues share the hint 请输入中药材品名, so the hint alone does not
        // tell those two apart.
        assertEquals(hint, ((EditText) search.findViewById(R.id.edt_search)).getHint().toString());
        return search;
    }

    private static void search(SearchLaYeActivity search, String word) {
        ((EditText) search.findViewById(R.id.edt_search)).setText(word);
        tap(search, R.id.txt_search);
    }

    /** Searches the word and opens the one result's second list, which must carry the result's name as title. */
    private static void findAndOpen(int shortcut, String hint, String word, String row,
                                    Class<? extends Activity> second, String title) {
        SearchLaYeActivity search = searchOf(shortcut, hint);
        search(search, word);
        RecyclerView results = search.findViewById(R.id.recyclerView);
        // Results come from the server later, so rows are counted only once the list is visible.
        waitUntil(() -> shown(search, R.id.recyclerView));
        assertEquals(1, rows(results));
        // rowText joins the row's non-empty texts with "|", so "忍冬|忍冬科" is the plant's name
        // followed by its family.
        assertEquals(row, rowText(results, 0));
        tapRow(results, 0);
        Activity list = next(search, second);
        assertEquals(title, text(list, R.id.txt_title));
    }

    @Test
    public void eachCatalogueFindsAndOpensTheSecondListWithItsTitle() {
        findAndOpen(R.id.layout_laye, "请输入植物名", "忍冬", "忍冬|忍冬科", LayeSecondListActivity.class, "忍冬");
        findAndOpen(R.id.layout_crude_drug, "请输入中药材品名", "矿物", "矿物类标本|kuangwu|矿物类",
                ZYSecondListActivity.class, "矿物类标本");
        findAndOpen(R.id.layout_3d, "请输入中药材品名", "当归", "当归|danggui|根及根茎类",
                ThreeDSecondListActivity.class, "当归");
    }

    @Test
    public void emptyWordAsksForItAndNoMatchShowsTheEmptyView() {
        SearchLaYeActivity search = searchOf(R.id.layout_laye, "请输入植物名");
        // Two spaces count as no word: the hint is toasted instead of a search being run.
        search(search, "  ");
        assertEquals("请输入植物名", lastToast());
        search(search, "忍冬");
        // A match is shown first so that the no-match search that follows has a visible list to
        // hide.
        waitUntil(() -> shown(search, R.id.recyclerView));
        search(search, "不存在的植物");
        waitForToast("暂无信息");
        // After a failed search, both views are checked because the empty view must replace the
        // list rather than sit beside it.
        assertTrue(shown(search, R.id.layout_no_data));
        assertFalse(shown(search, R.id.recyclerView));
    }
}
