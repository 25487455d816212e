// Stand-in for Umeng analytics (com.umeng.umsdk:analytics, served by Maven Central, but the served
// jars fail the JVM's bytecode verifier: com.umeng.commonsdk classes lack stack map frames, so
// UMConfigure cannot load under Robolectric). com.umeng.analytics.MobclickAgent with the members
// the app calls; each event, page and error is written to the Android log instead of being sent.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void setCatchUncaughtExceptions(boolean enabled) {
        Log.d(TAG, "catch uncaught exceptions: " + enabled);
    }

    public static void onPageStart(String page) {
        Log.d(TAG, "page start: " + page);
    }

    public static void onPageEnd(String page) {
        Log.d(TAG, "page end: " + page);
    }

    public static void onResume(Context context) {
        Log.d(TAG, "resume: " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause: " + context.getClass().getName());
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "event: " + eventId);
    }

    public static void reportError(Context context, String error) {
        Log.e(TAG, "error: " + error);
    }

    public static void reportError(Context context, Throwable error) {
        Log.e(TAG, "error", error);
    }
}
