/*
 * Robolectric tests of the collections screen. Each test creates a fresh logged-in account with
 * collections through Helpers.withCollections, opens the screen and waits for its loading dialog
 * to close. The tests cover paging of eight rows followed by a ninth, a row opening the detail,
 * and removal on the detail refreshing the list. They also check that error answers, a refused
 * connection and a failed pull can all be retried without skipping a page, and that an answer
 * without data shows the empty view. The last test checks that cancelling from the list after
 * confirming shrinks the list down to the empty view.
 */
package com.rallavan.medicinal.detail;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rallavan.medicinal.AppTest;
import com.rallavan.medicinal.R;
import com.rallavan.medicinal.activity.CollectionActivity;
import com.rallavan.medicinal.activity.DetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static com.rallavan.medicinal.detail.Helpers.loading;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CollectionTest extends AppTest {

    /**
     * Nine ids are one more than the eight rows of page one, so the ninth lands on page 2.
     * withCollections collects them in reverse, so CHM0001 is newest and expected first, and
     * CHM0009 last.
     */
    private static final String[] NINE = {"CHM0001", "CHM0002", "CHM0003", "CHM0004", "CHM0005", "CHM0006", "CHM0007",
            "CHM0008", "CHM0009"};

    /** The shown names of the rows, laying the list out (which asks for the next page at its end). */
    private static List<String> names(CollectionActivity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // tv_name holds the name and pinyin joined by two spaces, as the asserted values show.
            names.add(((TextView) row(list, i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    private static CollectionActivity open() {
        CollectionActivity screen = start(CollectionActivity.class);
        // Waiting for the dialog to close means the first page's answer is already in the adapter
        // when the test reads rows.
        waitUntil(() -> !loading(screen));
        return screen;
    }

    @Test
    public void collectionsArePagedAndARowOpensItsDetail() {
        Helpers.withCollections(server, NINE);
        CollectionActivity screen = open();
        // Eight rows are page one; this call lays out the last row and so sends the request for
        // page 2.
        assertEquals(8, names(screen).size());
        assertEquals("人参  renshen", names(screen).get(0));
        // Laying out the last row asked for page 2, which holds the ninth and ends the paging.
        waitUntil(() -> names(screen).size() == 9 && !loading(screen));
        assertEquals("半夏  banxia", names(screen).get(8));
        assertEquals(9, names(screen).size());

        // Row 1 is the second newest collection; removing it later moves the third, 甘草, into row
        // 1.
        row(screen.findViewById(R.id.recyclerView), 1).performClick();
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // The starting intent is kept because receiveResult needs it to match the detail's result
        // to its request.
        Intent opened = shadowOf(screen).peekNextStartedActivity();
        DetailActivity detail = next(screen, DetailActivity.class);
        assertEquals("已收藏", ((TextView) detail.findViewById(R.id.txt_collection)).getText().toString());

        // Removing it on the detail hands RESULT_OK back, and the list refreshes without it.
        detail.findViewById(R.id.layout_collection).performClick();
        waitUntil(() -> shadowOf(detail).getResultCode() == Activity.RESULT_OK);
        // receiveResult hands the detail's RESULT_OK to the list's onActivityResult for the kept
        // intent, which makes the list load again.
        shadowOf(screen).receiveResult(opened, Activity.RESULT_OK, null);
        // Eight rows: nine minus the one removed on the detail.
        waitUntil(() -> names(screen).size() == 8 && !loading(screen));
        assertEquals("甘草  gancao", names(screen).get(1));
    }

    /** Scrolls a 400-pixel list up to its first row and down to its last again, which asks for the next page. */
    private static void scrollAgain(RecyclerView list) {
        // With no view cache, rows scrolled away are bound again when the list returns to the end,
        // so the last row's binding asks for the next page once more.
        list.setItemViewCacheSize(0);
        // Going to row 0 first moves the last row out of the 400-pixel window, so the second pass
        // brings it back into view.
        for (int position : new int[]{0, list.getAdapter().getItemCount() - 1}) {
            list.scrollToPosition(position);
            // The list is measured and laid out by hand at 1080 by 400 pixels; the short height
            // keeps most rows off screen.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 400);
        }
    }

    @Test
    public void aFailedPageOrPullCanBeTriedAgainAndAnAnswerWithoutDataShowsTheEmptyView() throws IOException {
        Helpers.withCollections(server, NINE);
        // answering changes this property, so each finally block restores it and stops the fake
        // server, and later steps reach the test server again.
        String address = System.getProperty("medicinal.server");
        // Status 01 without a result is a success that carries no rows, and it must show the empty
        // view.
        HttpServer fake = answering("{\"statusCode\":\"01\",\"message\":\"\"}");
        try {
            CollectionActivity empty = open();
            assertEquals(View.VISIBLE, empty.findViewById(R.id.layout_no_data).getVisibility());
        } finally {
            System.setProperty("medicinal.server", address);
            fake.stop(0);
        }

        CollectionActivity screen = open();
        SmartRefreshLayout srl = screen.findViewById(R.id.srl);
        // Status 02 is an error answer, and its message comes back to the user as a toast.
        fake = answering("{\"statusCode\":\"02\",\"message\":\"系统繁忙\"}");
        try {
            // Laying out the last row sends page 2 to the fake server, which answers with the
            // error.
            assertEquals(8, names(screen).size()); // laying out the last row asks for page 2
            waitForToast("系统繁忙");
            // Once the fake server is stopped, nothing listens at the address, so the next request
            // fails to connect.
            fake.stop(0); // now the connection fails
            scrollAgain(screen.findViewById(R.id.recyclerView));
            waitForToast("网络连接失败，请检查网络后重试");
            ShadowToast.reset();
            srl.autoRefresh(); // a pull that fails as well stops refreshing
            waitForToast("网络连接失败，请检查网络后重试");
            // Returning to the None state shows that the failed pull ended its refresh instead of
            // spinning on.
            waitUntil(() -> srl.getState() == RefreshState.None);
        } finally {
            System.setProperty("medicinal.server", address);
            fake.stop(0);
        }
        // Back on the test server, the same scroll asks for page 2, showing that neither the error
        // nor the failures moved the page counter on.
        scrollAgain(screen.findViewById(R.id.recyclerView));
        waitUntil(() -> names(screen).size() == 9); // page 2 once more, not page 3
        assertEquals("半夏  banxia", names(screen).get(8));
    }

    @Test
    public void aCollectionIsCancelledFromTheListAfterConfirming() {
        // CHM0013 is collected last, so it is row 0; after cancelling it, CHM0014 (五味子) remains.
        Helpers.withCollections(server, "CHM0013", "CHM0014");
        CollectionActivity screen = open();
        View delete = row(screen.findViewById(R.id.recyclerView), 0).findViewById(R.id.imgDelete);
        delete.performClick();
        assertEquals("是否取消对该药材的收藏？",
                Helpers.dialogText());
        confirm();
        waitForToast("取消收藏成功");
        waitUntil(() -> names(screen).size() == 1);
        assertEquals("五味子  wuweizi", names(screen).get(0));

        // Cancelling the last one leaves the empty view.
        row(screen.findViewById(R.id.recyclerView), 0).findViewById(R.id.imgDelete).performClick();
        confirm();
        waitUntil(() -> screen.findViewById(R.id.layout_no_data).getVisibility() == View.VISIBLE);
        // The empty view replaces the list: the RecyclerView is hidden, not merely empty.
        assertEquals(View.GONE, screen.findViewById(R.id.recyclerView).getVisibility());
    }
}
