/*
 * Robolectric tests of the medicine list screen opened with a type extra of 1. The first test
 * checks several things in turn: the activity is declared, its title is set, and the first page
 * fills the list. It then checks that scrolling fetches exactly one more page, and that tapping a
 * row starts the detail screen with that row's entity and a URL. The second test checks that a
 * page whose request failed is asked for again rather than skipped.
 */
package com.rallavan.medicinal.catalogue;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.rallavan.medicinal.R;
import com.rallavan.medicinal.activity.DetailActivity;
import com.rallavan.medicinal.activity.MedicineListActivity;
import com.rallavan.medicinal.entity.DetailEntity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 49: MedicineListActivity, a list screen of another version that no screen opens. */
public class MedicineListTest extends CatalogueTest {

    @Test
    public void declaredAndListsThePoisonousHerbsWhenStartedWithItsType() throws Exception {
        // getActivityInfo throws NameNotFoundException for an activity missing from the manifest,
        // so the test fails here if the screen is not declared.
        RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), MedicineListActivity.class), 0);
        MedicineListActivity poisons = start(MedicineListActivity.class, new Intent().putExtra("type", 1));
        assertEquals("毒性药材", text(poisons, R.id.txt_title_top));
        RecyclerView list = poisons.findViewById(R.id.recyclerView);
        // Nine rows are the header plus eight medicines, so indexes 1 to 8 belong to page one.
        waitRows(list, 9); // a header row and the first page
        assertTrue(rowText(list, 1).startsWith("附子  fuzi|"));
        // Counting from here means the assertion below sees only requests caused by the two
        // scrolls: one, for page 2.
        int before = calls("getMedicineList");
        scrollToEnd(list);
        // Twelve rows: the second page added three medicines after the first eight.
        waitRows(list, 12);
        scrollToEnd(list); // the second page was the last: no third request
        settle();
        assertEquals(before + 1, calls("getMedicineList"));

        // Index 9 is the first row of the second page (0 is the header, 1 to 8 page one).
        tapRow(list, 9);
        waitUntil(() -> shadowOf(poisons).peekNextStartedActivity() != null);
        Intent detail = started(poisons, DetailActivity.class);
        assertEquals("全蝎", ((DetailEntity) detail.getParcelableExtra("entity")).getChminfo().getChm_name());
        // The URL ends with the row's own id and type 2.
        assertTrue(detail.getStringExtra("url").endsWith("&CHMINFO_ID=CHM0024&type=2"));
    }

    @Test
    public void aPageThatFailedIsAskedForAgain() throws Exception {
        MedicineListActivity poisons = start(MedicineListActivity.class, new Intent().putExtra("type", 1));
        RecyclerView list = poisons.findViewById(R.id.recyclerView);
        waitRows(list, 9);
        failOnceThenScrollAgain(list);
        waitRows(list, 12); // page 2 once more, not page 3
    }
}
