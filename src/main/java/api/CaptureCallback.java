package api;

/**
 * Result of ImageHelper.startCapture.
 */
public interface CaptureCallback {
    /**
     * On success path is the saved full-size photo. On failure the photo is not usable.
     */
    void onCapture(boolean success, String path);
}
