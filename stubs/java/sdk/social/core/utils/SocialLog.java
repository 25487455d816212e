// Stand-in for Umeng U-Share 6.x internals, which the in-tree copies of its handlers (com/umeng/socialize/handler)
// reach under renamed packages (sdk.social.core; no artifact is served under either name):
// sdk.social.core.utils.SocialLog, U-Share's log, written to android.util.Log.
package sdk.social.core.utils;

import android.util.Log;

public final class SocialLog {
    static final String TAG = "umengsocial";

    private SocialLog() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logError(String tag, Throwable error) {
        Log.e(TAG, tag, error);
    }

    public static void logDetail(String tag, String message, String detail) {
        Log.d(TAG, tag + message + detail);
    }
}
