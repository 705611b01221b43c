package com.rallavan.medicinal;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.image.transform.PreferenceHelper;
import server.HerbServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: one server stand-in per test JVM, on a free port, with the app pointed
 * at it, and helpers to let the app's threads and main looper run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final HerbServer server = startServer();

    private static HerbServer startServer() {
        try {
            HerbServer s = HerbServer.start(0);
            System.setProperty("medicinal.server", s.baseUrl());
            return s;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Glide outlives a test, and a picture load whose answer the last test's looper dropped would
     * hold every later load of that picture: each test starts with a Glide of its own.
     */
    @Before
    public void newGlide() throws ReflectiveOperationException {
        java.lang.reflect.Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
    }

    /** Runs the main looper until the condition holds, letting background requests finish. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("condition not met in time");
    }

    /**
     * Points the app at a server of its own that answers every call with body[0] as it is then;
     * stopped, it answers nothing.
     */
    protected static HttpServer answering(String... body) throws IOException {
        HttpServer fake = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        fake.createContext("/", ex -> {
            byte[] bytes = body[0].getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        fake.start();
        System.setProperty("medicinal.server", "http://127.0.0.1:" + fake.getAddress().getPort() + "/chm/");
        return fake;
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(lastToast()));
    }

    /** A tap at a person's pace: the app drops a tap within 500 ms of the one before (ClickGuard). */
    public static void tap(View view) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Taps "confirm" on the latest AgreementDialogBuilder dialog. */
    public static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_agreement_confirm_layout).performClick();
    }

    /** The list laid out on a 1080x1920 screen and scrolled to row i, and that row. */
    public static View row(RecyclerView list, int i) {
        layout(list);
        list.scrollToPosition(i);
        layout(list);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The last SMS code the server wrote to its log for this phone or user name. */
    public static String smsCode(String to) {
        List<String> log = server.log();
        String prefix = "sms code for " + to + ": ";
        for (int i = log.size() - 1; i >= 0; i--) {
            if (log.get(i).startsWith(prefix)) {
                return log.get(i).substring(prefix.length());
            }
        }
        throw new AssertionError("no sms code for " + to);
    }

    /** Stores the ready account of the server's seed as the saved login. */
    protected static void loggedIn() {
        PreferenceHelper.putPreference("isFirst", 1);
        PreferenceHelper.putPreference("USERNAME", "test");
        PreferenceHelper.putPreference("USER_ID", "U0001");
        PreferenceHelper.putPreference("rights", "1");
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity the given one started last, started in turn. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
