/*
 * Ends the stored session by overwriting its entry in the session preferences file with an empty
 * string, committed synchronously.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionUtils {

    public static void clearSession(Context context){
        SharedPreferences.Editor editor = context.getSharedPreferences("user_session_file", 0).edit();
        editor.putString("user_session_hex", "");
        editor.commit();

    }
}
