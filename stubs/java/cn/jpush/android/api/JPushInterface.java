// Stand-in for the JPush Android SDK up to 3.0.x (cn.jiguang.sdk:jpush, not served by Maven
// Central): cn.jpush.android.api.JPushInterface with the members the app calls. There is no push
// server here: the device never registers (the registration id stays "", as before JPush's first
// registration), no message arrives, stopping and resuming have nothing to act on, and an alias
// can't reach the server, so setAlias answers on the main thread with JPush's timeout code 6002.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class JPushInterface {
    private static final String TAG = "JPush";
    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        if (debugMode) {
            Log.d(TAG, "init");
        }
    }

    public static void requestPermission(Context context) {
    }

    public static void stopPush(Context context) {
    }

    public static void resumePush(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(6002, alias, null);
            }
        });
    }
}
