/*
 * Robolectric tests of the identification history screen, which shows rows kept under the
 * list_history preference. identified writes that list and picurl as the camera screen does before
 * each screen starts. The first test checks that a row opens its detail through getDetail, with no
 * chminfoDetail request. The next checks that single rows are deleted after confirming, with the
 * stored list shrinking to empty. The last checks that clearing everything, twice, leaves no rows,
 * empty storage and the no-data view, and that a freshly started screen shows the same.
 */
package com.rallavan.medicinal.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rallavan.medicinal.AppTest;
import com.rallavan.medicinal.R;
import com.rallavan.medicinal.activity.DetailActivity;
import com.rallavan.medicinal.activity.HistoryActivity;
import com.rallavan.medicinal.entity.CollectionEntity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.image.transform.PreferenceHelper;

import static com.rallavan.medicinal.detail.Helpers.loading;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HistoryTest extends AppTest {

    /** Keeps identification results in the history as CameraActivity does. */
    private static void identified(String... idAndNames) {
        List<CollectionEntity.CollectListEntity> list = new ArrayList<>();
        // Arguments come in id and name pairs; an odd count leaves a last id without a name and
        // fails with an index error.
        for (int i = 0; i < idAndNames.length; i += 2) {
            CollectionEntity.CollectListEntity e = new CollectionEntity.CollectListEntity();
            e.setCHMINFO_ID(idAndNames[i]);
            e.setChm_name(idAndNames[i + 1]);
            // The picture path is built from the id and, with the picurl stored below, gives each
            // row's image address.
            e.setChmpic("chminfo/" + idAndNames[i] + "/1.png");
            list.add(e);
        }
        PreferenceHelper.putPreference("picurl", server.baseUrl() + "uploadFiles/");
        PreferenceHelper.putObjectList("list_history", list);
    }

    private static String name(HistoryActivity screen, int i) {
        View row = row(screen.findViewById(R.id.recyclerView), i);
        return ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
    }

    private static int rows(HistoryActivity screen) {
        return ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    private static void deleteRow(HistoryActivity screen, int i) {
        // On a history row, imgFavorite is the delete control.
        row(screen.findViewById(R.id.recyclerView), i).findViewById(R.id.imgFavorite).performClick();
    }

    private static List<CollectionEntity.CollectListEntity> stored() {
        // Reading the preference back lets the tests check what was persisted, not only what the
        // adapter shows.
        return PreferenceHelper.getObjectList("list_history", CollectionEntity.CollectListEntity.class);
    }

    private static void clearAll(HistoryActivity screen) {
        // img_right in the title bar opens the clear-all confirmation.
        screen.findViewById(R.id.img_right).performClick();
        assertEquals("您确定要删除当前所有识别历史记录吗？",
                Helpers.dialogText());
        confirm();
    }

    @Test
    public void historyRowOpensTheDetailOfThatMedicine() {
        loggedIn();
        identified("CHM0001", "人参", "CHM0013", "枸杞子");
        HistoryActivity screen = start(HistoryActivity.class);
        assertEquals(2, rows(screen));
        // Rows follow the stored order, so row 1 is the second pair, 枸杞子.
        assertTrue(name(screen, 1).startsWith("枸杞子"));
        // Marking here limits asked to requests caused by the tap.
        int mark = server.log().size();
        row(screen.findViewById(R.id.recyclerView), 1).performClick();
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null && !loading(screen));
        DetailActivity detail = next(screen, DetailActivity.class);
        // The detail came with its entity: it loads the page without fetching again.
        String url = ((com.tencent.smtt.sdk.WebView) detail.findViewById(R.id.WebView)).getUrl();
        assertTrue(url, url.contains("&CHMINFO_ID=CHM0013&type=2"));
        assertTrue(Helpers.asked(server, mark, "getDetail"));
        // getDetail was asked and chminfoDetail was not: the history fetched the entity and passed
        // it, and the detail did not fetch again.
        assertEquals(false, Helpers.asked(server, mark, "chminfoDetail"));
    }

    @Test
    public void entriesAreDeletedOneByOneDownToTheLast() {
        identified("CHM0001", "人参", "CHM0002", "黄芪", "CHM0003", "甘草");
        HistoryActivity screen = start(HistoryActivity.class);
        // Deleting the middle of three rows moves 甘草 from index 2 to 1.
        deleteRow(screen, 1);
        assertEquals("您确定要删除该识别历史记录吗？",
                Helpers.dialogText());
        confirm();
        assertEquals(2, rows(screen));
        assertTrue(name(screen, 1).startsWith("甘草"));
        assertEquals(2, stored().size());

        // Each deletion needs its own confirm; two more at row 0 empty the list.
        deleteRow(screen, 0);
        confirm();
        deleteRow(screen, 0);
        confirm();
        assertEquals(0, rows(screen));
        assertTrue(stored().isEmpty());
        // A new screen starting from the empty stored list shows the no-data view.
        assertEquals(View.VISIBLE, start(HistoryActivity.class).findViewById(R.id.layout_no_data).getVisibility());
    }

    @Test
    public void allHistoryIsClearedAndClearingAnEmptyHistoryKeepsItEmpty() {
        identified("CHM0001", "人参", "CHM0002", "黄芪");
        HistoryActivity screen = start(HistoryActivity.class);
        // The second pass clears an already empty history and must still give the same toast and
        // empty state.
        for (int i = 0; i < 2; i++) {
            clearAll(screen);
            assertEquals("已删除当前所有识别历史记录", lastToast());
            assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_no_data).getVisibility());
            assertEquals(0, rows(screen));
            assertTrue(stored().isEmpty());
        }
        assertEquals(View.VISIBLE, start(HistoryActivity.class).findViewById(R.id.layout_no_data).getVisibility());
    }
}
