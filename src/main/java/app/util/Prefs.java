/*
 * Reads and writes SharedPreferences. The int and long helpers use a default file that is opened
 * lazily and cached in preferences, while the helpers that take a file name resolve the file
 * through getPrefs on every call. Writes use commit, so each one blocks until it is saved. Missing
 * keys read as 0 for int and long, or as the caller's default otherwise.
 */
package app.util;

import android.content.SharedPreferences;

import com.bratarel.licai.system.ZKBCApplication;

import app.preferences.ConfigPreferences;

public class Prefs {

    /**
     * Opened on first use by the int and long helpers; getPrefs neither reads nor sets it.
     */
    public static SharedPreferences preferences;

    public static int getIntPref(String key) {
        if (preferences == null) {
            // Mode 0 is MODE_PRIVATE.
            preferences = ZKBCApplication.getInstance().getSharedPreferences("savedContants", 0);
        }
        return preferences.getInt(key, 0);
    }

    public static long getLongPref(String key) {
        if (preferences == null) {
            preferences = ZKBCApplication.getInstance().getSharedPreferences("savedContants", 0);
        }
        return preferences.getLong(key, 0);
    }

    public static SharedPreferences getPrefs(String name) {
        String sharedName = name;
        if ("current_user".equals(sharedName)) {
            // The name "current_user" maps to a per-user file named after memberId, with "_0"
            // added once ConfigPreferences.initialized is true. For example, member 123 gives
            // "123" before initialization and "123_0" after.
            sharedName = ZKBCApplication.getInstance().getUserInfo().memberId + (ConfigPreferences.initialized ? "_0" : "");
        }

        // This tests the original name, not sharedName, so a null or empty name always falls back
        // to the default file.
        if (name == null || name.length() <= 0)
            sharedName = "savedContants";
        return ZKBCApplication.getInstance().getSharedPreferences(sharedName, 0);
    }

    public static void putLongPref(String key, long value) {
        if (preferences == null) {
            preferences = ZKBCApplication.getInstance().getSharedPreferences("savedContants", 0);
        }
        // commit writes synchronously and reports success, which is discarded here.
        preferences.edit().putLong(key, value).commit();
    }

    public static void putBoolPref(String pathName, String pathKey, Boolean pathValue) {
        SharedPreferences prefs = getPrefs(pathName);
        prefs.edit().putBoolean(pathKey, pathValue).commit();
    }

    public static void putStringPref(String pathName, String pathKey, String pathValue) {
        SharedPreferences prefs = getPrefs(pathName);
        prefs.edit().putString(pathKey, pathValue).commit();
    }

    public static void putIntPref(String pathName, String pathKey, int pathValue) {
        SharedPreferences prefs = getPrefs(pathName);
        prefs.edit().putInt(pathKey, pathValue).commit();
    }


    public static Boolean getBoolPref(String pathName, String pathKey, Boolean pathDefault) {
        SharedPreferences prefs = getPrefs(pathName);
        // pathDefault must not be null, because it is unboxed for getBoolean.
        return prefs.getBoolean(pathKey, pathDefault);
    }

    public static String getStringPref(String pathName, String pathKey, String pathDefault) {
        SharedPreferences prefs = getPrefs(pathName);
        return prefs.getString(pathKey, pathDefault);
    }

}
