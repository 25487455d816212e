/*
 * Suppresses repeated actions using one app-wide static timestamp of the last allowed call.
 */
package app.util;

/**
 * 避免同样的操作在短时间内重复执行
 */
public class ClickThrottle {

    public static long mLastClickTime;
    public static long mMinIntervalMillis = 500;

    public static boolean isThrottled() {
        return isThrottled(mMinIntervalMillis);
    }

    public static boolean isThrottled(long millis) {
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - mLastClickTime;

        // Throttled calls keep the old stamp; with 500 ms, calls at 1000, 1300 and 1600 ms are
        // allowed, throttled and allowed. A zero or negative gap always passes.
        if (0 < timeInterval && timeInterval < millis) {
            return true;
        }

        mLastClickTime = currentTime;
        return false;
    }

}
