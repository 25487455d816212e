package app.preferences;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * 用户配置信息
 *
 */
public class ConfigPreferences extends PreferencesBase
{
	public static boolean initialized;

	public ConfigPreferences(Context context)
	{
		// Values and the version key both live in the "config" file.
		super(context, "config");
	}

	@Override
    public void checkVersion() {
        // Version 0 clears the old "setting" file; any version other than 1 is then set to 1
        int currentVersion = getVersion();

        // Version 0 means this file was never versioned; the clear acts on the separate "setting"
        // file, not on "config".
        if (currentVersion == 0) {
            clearPreferences();
        }

        final int VERSION_1 = 1;

        // Any other value, including one above 1, is reset to 1.
        if (currentVersion != VERSION_1) {
            setVersion(VERSION_1);
        }
    }

	@SuppressLint("InlinedApi")
    public final void clearPreferences() {
		context.getSharedPreferences("setting", Context.MODE_MULTI_PROCESS)
                .edit().clear().commit();
	}

    /**
     * Saves String values in preferences
     *
     * @param key
     *            Is the name used to refer to the value in the preferences file
     * @param value
     *            Holds the String value to be saved in the preferences file
     * @return Returns true if the String was saved successfully, otherwise false
     */
    public boolean writeString(String key, String value)
    {
        return saveString(key, value);
    }

	/**
	 * Reads String values from preferences.
	 * 
	 * @param key
	 *            Is the name used to refer to the value in the preferences file
	 * @param defaultValue
	 *            The value returned if none is found
	 * @return Returns an String value from preferences, otherwise the default
	 *         value
	 */
	public String readString(String key, String defaultValue)
	{
		return getString2(key, defaultValue);
	}
}
