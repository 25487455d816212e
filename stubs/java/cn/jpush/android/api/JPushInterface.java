// Stand-in for the JPush Android SDK up to 3.0.x (cn.jiguang.sdk:jpush, not served by Maven
// Central): cn.jpush.android.api.JPushInterface with the members the app calls. There is no push
// server here: the device never registers (the registration id stays "", as before JPush's first
// registration), no message arrives and stopping and resuming only mark the push state. An alias is
// kept as the device's alias (`alias`) when the device has a network connection and answered, on the
// main thread, with 0; without a connection it is answered with JPush's timeout code 6002.
package cn.jpush.android.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class JPushInterface {
    private static final String TAG = "JPush";
    private static boolean debugMode;
    /** The alias JPush holds for this device, or null. */
    public static String alias;
    /** Whether push is stopped (stopPush) until resumePush. */
    public static boolean stopped;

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
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity != null ? connectivity.getActiveNetworkInfo() : null;
        final int code = network != null && network.isConnected() ? 0 : 6002;
        if (code == 0) {
            JPushInterface.alias = alias;
        }
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, alias, null);
            }
        });
    }
}
