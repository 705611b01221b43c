/*
 * Reports a click as fast when it comes within 500 ms of the previous call; every call updates one
 * timestamp shared by the whole app.
 */
package app.image.transform;

/**
 * 点击时间保护
 */
public class ClickGuard {
    private static long lastClickTime;

    /**
     * 判断是否快速点击
     */
    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean result = (time - lastClickTime) <= 500;
        lastClickTime = time;
        return result;
    }
}
