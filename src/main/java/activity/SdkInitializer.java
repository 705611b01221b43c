package activity;

import com.iflytek.cloud.SpeechUtility;
import com.rallavan.medicinal.application.MyApplication;

/**
 * Starts the SDKs that may run only after the user has accepted the privacy agreement.
 */
public class SdkInitializer {
    private static final String IFLYTEK_APP_ID = "YOUR_IFLYTEK_APP_ID";

    /**
     * Initialises the iFlytek speech SDK; until this has run, VoiceActivity gets no recognizer.
     */
    public static void init() {
        SpeechUtility.createUtility(MyApplication.instance, "appid=" + IFLYTEK_APP_ID);
    }
}
