// Stand-in for the iFlytek speech SDK's SpeechUtility: the SDK's one-time initialisation.
package com.iflytek.cloud;

import android.content.Context;

/**
 * Must be created before any recognizer; until then createRecognizer returns null.
 */
public class SpeechUtility {
    private static SpeechUtility utility;

    private SpeechUtility() {
    }

    /**
     * params holds the app's id, as "appid=...".
     */
    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility();
        }
        return utility;
    }

    static synchronized SpeechUtility getUtility() {
        return utility;
    }
}
