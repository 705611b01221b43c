/*
 * Checks the text search screen from the home screen. Each search types a keyword into the search
 * field and taps the search button; the tests then wait for the result list to become visible or
 * invisible and read each row's name text. One test confirms that a keyword matches several
 * medicines and that a row opens the detail of its own medicine; the other checks that a blank
 * keyword only shows a toast and sends no request, and that a name with no match swaps the list
 * for the empty view.
 */
package com.rallavan.medicinal.finding;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.rallavan.medicinal.AppTest;
import com.rallavan.medicinal.R;
import com.rallavan.medicinal.activity.DetailActivity;
import com.rallavan.medicinal.activity.MainActivity;
import com.rallavan.medicinal.activity.SearchActivity;

import org.junit.Test;

import java.util.List;

import static com.rallavan.medicinal.finding.Screens.rows;
import static com.rallavan.medicinal.finding.Screens.opened;
import static com.rallavan.medicinal.finding.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 24: search medicines by text. */
public class SearchTest extends AppTest {

    @Test
    public void aKeywordListsTheMatchesAndARowOpensItsDetail() {
        loggedIn();
        MainActivity main = start(MainActivity.class);
        tap(main.findViewById(R.id.layout_search_home));
        SearchActivity search = next(main, SearchActivity.class);
        RecyclerView list = search.findViewById(R.id.recyclerView);

        search(search, "参");
        waitUntil(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, search.findViewById(R.id.layout_no_data).getVisibility());
        List<String> names = texts(list, R.id.item_zhongyao_name_textview);
        // The message shows every name found if a match is missing.
        assertTrue(names.toString(), names.contains("人参  renshen") && names.contains("党参  dangshen"));

        // Rows are located by name, so the check does not depend on the order the server returns.
        rows(list).get(names.indexOf("党参  dangshen")).performClick();
        waitUntil(opened(search, DetailActivity.class));
        DetailActivity detail = next(search, DetailActivity.class);
        assertTrue(detail.getIntent().getStringExtra("url").contains("CHMINFO_ID=CHM0006&"));
    }

    @Test
    public void anEmptyKeywordShowsTheHintAndNoMatchTheEmptyView() {
        loggedIn();
        SearchActivity search = start(SearchActivity.class);
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // Counts the server requests so far, so the blank search can be shown to add none.
        int requests = server.log().size();

        // Spaces alone count as empty.
        search(search, "   ");
        assertEquals("请输入药材名称", lastToast());
        assertEquals(requests, server.log().size());

        // A search with matches first makes the list visible, so the later wait sees it switch to
        // invisible rather than passing on the initial state.
        search(search, "人参");
        waitUntil(() -> list.getVisibility() == View.VISIBLE);
        search(search, "不存在的药");
        waitUntil(() -> list.getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, search.findViewById(R.id.layout_no_data).getVisibility());
    }

    private static void search(SearchActivity search, String keyword) {
        ((EditText) search.findViewById(R.id.edt_search)).setText(keyword);
        tap(search.findViewById(R.id.tv_search));
    }
}
