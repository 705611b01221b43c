// Stand-in for the iFlytek speech SDK's InitListener: told when a recognizer has started up.
package com.iflytek.cloud;

public interface InitListener {

    /**
     * code is {@link ErrorCode#SUCCESS} when the recognizer is ready.
     */
    void onInit(int code);
}
