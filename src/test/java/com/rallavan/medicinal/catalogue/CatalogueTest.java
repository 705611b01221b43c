package com.rallavan.medicinal.catalogue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallavan.medicinal.AppTest;
import com.rallavan.medicinal.activity.MainActivity;

import org.junit.Before;

import java.io.IOException;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the catalogue tests: lists laid out as on a phone screen, rows read and tapped, server calls counted. */
abstract class CatalogueTest extends AppTest {

    @Before
    public void signIn() {
        loggedIn();
    }

    static MainActivity home() {
        return start(MainActivity.class);
    }

    /** Taps a home shortcut and returns the screen it opened. */
    static <T extends Activity> T fromHome(int shortcut, Class<T> expected) {
        MainActivity main = home();
        tap(main, shortcut);
        return next(main, expected);
    }

    /** What a pull on the SwipeRefreshLayout calls: its OnRefreshListener. */
    static void pull(SwipeRefreshLayout srl) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(srl)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** How often the app has called this server method so far. */
    static int calls(String method) {
        return (int) server.log().stream().filter(line -> line.endsWith("/chm/" + method)).count();
    }

    /** Gives requests the app might still send half a second to reach the server. */
    static void settle() {
        long end = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    static void layout(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }

    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Waits for the list to hold this many rows. */
    static void waitRows(RecyclerView list, int count) {
        waitUntil(() -> rows(list) == count);
    }

    /** Scrolls the list to its last row, which asks for the next page where paging is open. */
    static void scrollToEnd(RecyclerView list) {
        layout(list, 1920);
        list.scrollToPosition(rows(list) - 1);
        layout(list, 1920);
    }

    /** Scrolls up to the first row and down to the last again, which asks for the next page where paging is open. */
    static void scrollAgain(RecyclerView list) {
        list.setItemViewCacheSize(0);
        layout(list, 400);
        list.scrollToPosition(0);
        layout(list, 400);
        scrollToEnd(list);
    }

    /** Scrolls to the end with no server answering, waits for the network toast, then scrolls again with the server back. */
    static void failOnceThenScrollAgain(RecyclerView list) throws IOException {
        String address = System.getProperty("medicinal.server");
        answering("").stop(0); // no server answers
        try {
            scrollToEnd(list);
            waitForToast("网络连接失败，请检查网络后重试");
        } finally {
            System.setProperty("medicinal.server", address);
        }
        scrollAgain(list);
    }

    /** All texts of a row, joined by "|". */
    static String rowText(RecyclerView list, int position) {
        return texts(row(list, position));
    }

    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = texts(((ViewGroup) view).getChildAt(i));
                if (!text.isEmpty()) {
                    out.append(out.length() == 0 ? "" : "|").append(text);
                }
            }
        }
        return out.toString();
    }

    static void tapRow(RecyclerView list, int position) {
        tap(row(list, position));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The intent the activity started last, checked to go to the expected screen. */
    static Intent started(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }
}
