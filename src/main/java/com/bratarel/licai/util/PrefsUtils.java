/*
 * Reads and writes SharedPreferences through the application singleton. Long values go to the
 * "savedContants" file, which is opened once and cached in a static field. Boolean values take a
 * file name on each call, and getPrefs resolves it. Every write uses commit, which blocks until
 * the value is saved.
 */
package com.bratarel.licai.util;

import android.content.SharedPreferences;

import com.bratarel.licai.system.ConfigPreferences;
import com.bratarel.licai.system.ZKBCApplication;

public class PrefsUtils
{
  /**
   * Set by the first saveLong or loadLong call and reused after that.
   */
  private static SharedPreferences prefs;

  public static void saveLong(String key, long value)
  {
    if (prefs == null)
      prefs = ZKBCApplication.getInstance().getSharedPreferences("savedContants", 0);
    prefs.edit().putLong(key, value).commit();
  }

  public static long loadLong(String key)
  {
    if (prefs == null)
      prefs = ZKBCApplication.getInstance().getSharedPreferences("savedContants", 0);
    // A key that is missing reads as 0.
    return prefs.getLong(key, 0L);
  }

  /**
   * "current_user" maps to a per-user file named by member id, with "_0" appended when
   * ConfigPreferences.enabled. Null or empty names fall back to the shared file.
   */
  private static SharedPreferences getPrefs(String name)
  {
    if ("current_user".equals(name))
      name = ZKBCApplication.getInstance().getUserInfo().memberId + (ConfigPreferences.enabled ? "_0" : "");
    // Mode 0 is MODE_PRIVATE.
    return ZKBCApplication.getInstance().getSharedPreferences((name == null) || (name.length() <= 0) ? "savedContants" : name, 0);
  }

  public static void saveBoolean(String paramString1, String paramString2, Boolean paramBoolean)
  {
    // paramBoolean must be non-null, because unboxing null throws.
    getPrefs(paramString1).edit().putBoolean(paramString2, paramBoolean.booleanValue()).commit();
  }

  public static Boolean loadBoolean(String paramString1, String paramString2, Boolean paramBoolean)
  {
    // The default is returned when the key is absent, and it must also be non-null.
    return Boolean.valueOf(getPrefs(paramString1).getBoolean(paramString2, paramBoolean.booleanValue()));
  }
}
