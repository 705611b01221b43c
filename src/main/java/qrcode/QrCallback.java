package qrcode;

import com.google.zxing.Result;

/**
 * Result of a QR/barcode decode. Both methods are called on the decoding thread.
 */
public interface QrCallback {
    void onSuccess(Result result);

    /**
     * No code was found, or the image could not be read.
     */
    void onFailure();
}
