// Stand-in for the iFlytek speech SDK's SpeechRecognizer: dictation, answered locally with a set phrase instead of the cloud service.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/**
 * Every listening session "hears" one phrase: the system property "iflytek.phrase", by default
 * "金银花". Events are posted to the main thread.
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
     * Starts a session: the listener hears onBeginOfSpeech, then one last result holding the
     * phrase in the dictation form {"sn":1,"ls":true,"ws":[{"cw":[{"w":"金"}]},...]}, one word per
     * character.
     */
    public int startListening(final RecognizerListener listener) {
        this.listener = listener;
        final RecognizerResult result = new RecognizerResult(dictation(System.getProperty("iflytek.phrase", "金银花")));
        handler.post(listener::onBeginOfSpeech);
        handler.post(() -> listener.onResult(result, true));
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

    private static String dictation(String phrase) {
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
        return "{\"sn\":1,\"ls\":true,\"bg\":0,\"ed\":0,\"ws\":[" + words + "]}";
    }
}
