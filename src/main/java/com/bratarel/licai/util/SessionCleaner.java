/*
 * Clears the stored session by overwriting the "user_session_hex" entry in the private
 * "user_session_file" preferences with an empty string rather than removing the key.
 */
package com.bratarel.licai.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionCleaner {

    public static void clearSession(Context context) {

        SharedPreferences sp = context.getSharedPreferences("user_session_file", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("user_session_hex", "");
        // commit writes before returning, so a read straight after this sees the empty value.
        edit.commit();

    }
}
