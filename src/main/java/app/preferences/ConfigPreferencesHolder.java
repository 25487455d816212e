/*
 * Exposes static string read and write calls on one ConfigPreferences instance, built with the
 * application context when this class is first loaded.
 */
package app.preferences;

import com.bratarel.licai.system.ZKBCApplication;

public final class ConfigPreferencesHolder
{
	public static ConfigPreferences instance = new ConfigPreferences(ZKBCApplication.getInstance());

	public static String getString(String key, String defaultvalue)
	{
		return instance.readString(key, defaultvalue);
	}

	public static boolean saveString(String key, String value)
	{
		return instance.writeString(key, value);
	}
}
