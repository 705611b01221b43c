package app.image.transform;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown for the "get SMS code" button. While it runs the button shows the seconds left and
 * cannot be tapped; at the end its text comes back, it is enabled again and the callback is told.
 */
public class SmsCountDownTimer extends CountDownTimer {

    /**
     * Told the button's enabled state when the countdown ends.
     */
    public interface Callback {
        void onStateChanged(boolean enabled);
    }

    private final TextView button;
    private final CharSequence text;
    private final Callback callback;

    /**
     * False while counting down; true once the countdown has ended. Callers reset it before start.
     */
    public boolean finished;

    public SmsCountDownTimer(TextView button, long millisInFuture, long countDownInterval, Callback callback) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.text = button.getText();
        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setClickable(false);
        button.setText((millisUntilFinished / 1000) + "s");
    }

    @Override
    public void onFinish() {
        finished = true;
        button.setText(text);
        button.setEnabled(true);
        button.setClickable(true);
        callback.onStateChanged(true);
    }
}
