// Stand-in for the iFlytek speech SDK's SpeechRecognizer: dictation, answered locally with a set phrase instead of the cloud service.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/**
 * Every listening session "hears" one phrase: the system property "iflytek.phrase", by default
 * "金银花". As the SDK hands back a longer utterance in several results, a "|" in the phrase ends
 * one result and starts the next ("金银|花"). Events are posted to the main thread.
 */
public class SpeechRecognizer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecognizerListener listener;

    private SpeechRecognizer() {
    }

    /**
     * Returns null until {@link SpeechUtility#createUtility} has been called. Otherwise the
     * initListener is told {@link ErrorCode#SUCCESS}.
     */
    public static SpeechRecognizer createRecognizer(Context context, final InitListener initListener) {
        if (SpeechUtility.getUtility() == null) {
            return null;
        }
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (initListener != null) {
            recognizer.handler.post(() -> initListener.onInit(ErrorCode.SUCCESS));
        }
        return recognizer;
    }

    /**
     * Accepted and ignored: the result is always the dictation JSON.
     */
    public boolean setParameter(String key, String value) {
        return true;
    }

    /**
     * Starts a session: the listener hears onBeginOfSpeech, then a result for each part of the
     * phrase in the dictation form {"sn":1,"ls":true,"ws":[{"cw":[{"w":"金"}]},...]}, one word per
     * character, numbered from 1 by "sn"; only the last is flagged last ("ls" and isLast).
     */
    public int startListening(final RecognizerListener listener) {
        this.listener = listener;
        handler.post(listener::onBeginOfSpeech);
        String[] parts = System.getProperty("iflytek.phrase", "金银花").split("\\|");
        for (int i = 0; i < parts.length; i++) {
            final boolean last = i == parts.length - 1;
            final RecognizerResult result = new RecognizerResult(dictation(parts[i], i + 1, last));
            handler.post(() -> listener.onResult(result, last));
        }
        return ErrorCode.SUCCESS;
    }

    /**
     * Ends the session: the listener hears onEndOfSpeech.
     */
    public void stopListening() {
        final RecognizerListener current = listener;
        if (current != null) {
            handler.post(current::onEndOfSpeech);
        }
    }

    /**
     * Ends the session without its results: the listener hears nothing more.
     */
    public void cancel() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    /**
     * Releases the recognizer, cancelling any session.
     */
    public boolean destroy() {
        cancel();
        return true;
    }

    private static String dictation(String phrase, int sn, boolean last) {
        StringBuilder words = new StringBuilder();
        for (int i = 0; i < phrase.length(); ) {
            int codePoint = phrase.codePointAt(i);
            String word = new String(Character.toChars(codePoint));
            i += Character.charCount(codePoint);
            if (words.length() > 0) {
                words.append(',');
            }
            words.append("{\"bg\":0,\"cw\":[{\"sc\":0,\"w\":").append(JSONObject.quote(word)).append("}]}");
        }
        return "{\"sn\":" + sn + ",\"ls\":" + last + ",\"bg\":0,\"ed\":0,\"ws\":[" + words + "]}";
    }
}
