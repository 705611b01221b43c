/*
 * Tests the voice screen, where spoken or typed medicine names become chat rows. Setup logs in,
 * initialises the speech SDK, opens the voice screen from home and lets two seconds of the main
 * looper run so the greeting and usage lines appear. Speech is driven by long presses on the voice
 * button followed by a release through holdAndRelease, and the iflytek.phrase system property
 * selects what is heard. chat reads every row of the list as a string, marking user bubbles with
 * "me:" and medicine cards with "card:", so each test compares the whole conversation as a list.
 */
package com.rallavan.medicinal.finding;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rallavan.medicinal.AppTest;
import com.rallavan.medicinal.R;
import com.rallavan.medicinal.activity.DetailActivity;
import com.rallavan.medicinal.activity.MainActivity;
import com.rallavan.medicinal.activity.VoiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import activity.SdkInitializer;

import static com.rallavan.medicinal.finding.Screens.answerPermissions;
import static com.rallavan.medicinal.finding.Screens.dialogWith;
import static com.rallavan.medicinal.finding.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 25: search by voice or by typed chat. */
public class VoiceTest extends AppTest {
    /**
     * The first two chat lines, shown before any input.
     */
    private static final String GREETING = "您好，我是小幺。";
    private static final String USAGE = "请说出要查找的药材名称，例如“金银花”，可以语音输入“金银花”或者“中药材金银花”。";

    private VoiceActivity voice;
    private RecyclerView list;

    @Before
    public void openVoiceScreen() {
        loggedIn();
        // Runs before the voice screen starts so the recogniser is ready when the screen opens.
        SdkInitializer.init();
        MainActivity main = start(MainActivity.class);
        tap(main.findViewById(R.id.layout_voice_main));
        voice = next(main, VoiceActivity.class);
        list = voice.findViewById(R.id.recyclerView);
        // The opening lines are posted with a delay, so the looper is advanced two seconds before
        // reading the chat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Arrays.asList(GREETING, USAGE), chat());
    }

    @Test
    public void aSpokenNameShowsAsTheUsersBubbleAndItsCardOpensTheDetail() {
        // Granted up front, so the long presses go straight to recognition without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        View button = voice.findViewById(R.id.txt_voice);
        button.performLongClick();
        button.performLongClick();
        // The toast is read after the second long press, before release.
        assertEquals("请开始说话…", lastToast());
        holdAndRelease(button);
        waitUntil(() -> chat().contains("card:金银花"));
        // Rows 0 and 1 are the opening lines, row 2 the user's bubble and row 3 the card.
        assertEquals(Arrays.asList(GREETING, USAGE, "me:金银花", "card:金银花"), chat());

        // Index 3 is the card row from the list above.
        rows(list).get(3).performClick();
        DetailActivity detail = next(voice, DetailActivity.class);
        assertTrue(detail.getIntent().getStringExtra("url").contains("CHMINFO_ID=CHM0018&"));
    }

    @Test
    public void aNameHeardInSeveralResultsIsSearchedWholeAndTheNextUtteranceAlone() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        View button = voice.findViewById(R.id.txt_voice);
        button.performLongClick();
        try {
            // The bar splits the phrase into two recognition results; the test expects them joined
            // and searched as one name.
            System.setProperty("iflytek.phrase", "金银|花");
            button.performLongClick();
            holdAndRelease(button);
            waitUntil(() -> chat().contains("card:金银花"));
            // Set before the next long press, so only this name makes up the second utterance,
            // without the first one's pieces.
            System.setProperty("iflytek.phrase", "人参");
            button.performLongClick();
            holdAndRelease(button);
            // Seven rows: two opening lines, the first bubble and card, the second bubble and two
            // cards.
            waitUntil(() -> chat().size() == 7);
        } finally {
            // Cleared in finally so a failing wait cannot leave the phrase set for other tests.
            System.clearProperty("iflytek.phrase");
        }
        assertEquals(Arrays.asList("me:金银花", "card:金银花", "me:人参"), chat().subList(2, 5));
        // The cards are compared sorted, since their order is not fixed.
        assertEquals(Arrays.asList("card:人参", "card:党参"), sorted(chat().subList(5, 7)));
    }

    @Test
    public void typedTextWorksTheSameWayAndAnEmptyOrUnknownOneIsAnswered() {
        // Switches from voice to typed input and shows the input row.
        tap(voice.findViewById(R.id.img_voice));
        assertEquals(View.VISIBLE, voice.findViewById(R.id.layout_input).getVisibility());
        EditText input = voice.findViewById(R.id.edt_input);

        tap(voice.findViewById(R.id.txt_send));
        assertEquals("请输入药材名称", lastToast());

        input.setText("人参");
        tap(voice.findViewById(R.id.txt_send));
        // Two opening lines, the user's bubble and two cards make five rows.
        waitUntil(() -> chat().size() == 5);
        assertEquals("me:人参", chat().get(2));
        assertEquals(Arrays.asList("card:人参", "card:党参"), sorted(chat().subList(3, 5)));
        // A successful send clears the field.
        assertEquals("", input.getText().toString());

        input.setText("石头");
        tap(voice.findViewById(R.id.txt_send));
        waitUntil(() -> chat().size() == 7);
        // An unknown name adds the failure line after the bubble and keeps the typed text for
        // correction.
        assertEquals(Arrays.asList("me:石头", "识别失败，请重新输入"), chat().subList(5, 7));
        assertEquals("石头", input.getText().toString());
    }

    @Test
    public void refusingTheMicrophoneStartsNoRecognition() {
        View button = voice.findViewById(R.id.txt_voice);
        button.performLongClick();
        // Without the permission the first long press shows the explanation dialog instead of
        // starting to listen.
        Dialog explanation = dialogWith(R.id.dialog_bottom_tv_1);
        assertTrue(explanation.isShowing());
        answerPermissions(voice, false);
        assertFalse(explanation.isShowing());

        button.performLongClick();
        holdAndRelease(button);
        shadowOf(Looper.getMainLooper()).idle();
        // After the refusal a further press and release adds nothing to the chat.
        assertEquals(Arrays.asList(GREETING, USAGE), chat());
        // The request that was answered asked for the microphone permission first.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(voice).getLastRequestedPermission().requestedPermissions[0]);
    }

    /** The finger stays on the button while the recogniser listens, then lifts. */
    private static void holdAndRelease(View button) {
        // Runs pending main-looper work, so the recogniser has started before the finger lifts.
        shadowOf(Looper.getMainLooper()).idle();
        // A bare ACTION_UP at 0,0 ends the press on the button.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** The chat as shown: "me:" before the user's bubbles, "card:" before a medicine card's name. */
    private List<String> chat() {
        List<String> chat = new ArrayList<>();
        for (View row : rows(list)) {
            TextView text = row.findViewById(R.id.item_chat_textview);
            // A row with the right-hand layout is the user's bubble.
            if (row.findViewById(R.id.item_right_layout) != null) {
                chat.add("me:" + text.getText());
            } else if (text != null) {
                // Any other row with chat text is one of the app's lines, kept without a prefix.
                chat.add(text.getText().toString());
            } else {
                // A row without chat text is a medicine card, read by its name view.
                chat.add("card:" + ((TextView) row.findViewById(R.id.item_zhongyao_name_textview)).getText());
            }
        }
        return chat;
    }

    private static List<String> sorted(List<String> items) {
        // Sorts a copy so the list passed in stays unchanged; a null comparator means natural
        // string order.
        List<String> copy = new ArrayList<>(items);
        copy.sort(null);
        return copy;
    }
}
