package net;

/**
 * Window position and size of the camera screen's gallery thumbnail, written once by
 * CameraActivity after the first layout pass.
 */
public class MaskRect {
    public static int left;
    public static int top;
    public static int width;
    public static int height;
}
