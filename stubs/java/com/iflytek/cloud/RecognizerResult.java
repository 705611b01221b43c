// Stand-in for the iFlytek speech SDK's RecognizerResult: one recognition result as text.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    /**
     * The result in the form set by SpeechConstant.RESULT_TYPE; here always the dictation JSON.
     */
    public String getResultString() {
        return resultString;
    }
}
