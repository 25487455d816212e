package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Base class for a named {@link SharedPreferences} file that keeps a version number.
 */
public abstract class PreferencesBase
{
	public Context context;
    public String preferencesName;

	/**
	 * This constructor takes a {@link Context} and a preferences filename<br>
	 * and then checks the stored version with {@link #checkVersion()}
	 * 
	 * @param context The {@link Context}
	 * @param preferencesName The preferences file name
	 */
	public PreferencesBase(Context context, String preferencesName)
	{
        // The fields are set before checkVersion runs from this constructor; subclass fields are
        // not yet initialized when it runs.
        this.context = context;
        this.preferencesName = preferencesName;
        checkVersion();
	}

    /**
	 * Gets the version of this preferences
	 * 
	 * @return Version of this Preferences
	 */
	public int getVersion()
	{
        // 0 means no version has been stored yet.
        return getPreferences().getInt("preferences_version", 0);
	}
	
	/**
	 * Sets the version of this preferences
	 * 
	 * @param versionCode The version to save
	 * @return true if the version was saved successfuly, else false
	 */
	public boolean setVersion(int versionCode)
	{
		// Only positive versions are written; 0 or below returns false with no write.
		if(versionCode > 0)
		{
			return saveInt("preferences_version", versionCode);
		}
		
		return false;
	}
	
	/**
	 * Writes an int to the SharedPreferences file for this app.
	 * 
	 * @param key - The name of the preference to modify
	 * @param value - The new value for the preference
	 * @return true if the new values were successfully written to persistent storage
	 *
	 */
	public boolean saveInt(String key, int value)
	{
		SharedPreferences.Editor editor = getPreferences().edit();
		editor.putInt(key, value);
		
        // commit writes synchronously and reports success, unlike apply.
        return editor.commit();
	}

	/**
	 * Writes a String to the SharedPreferences file for this app
	 * 
	 * @param key - The name of the preference to modify
	 * @param value - The new value for the preference
	 * @return true if the new values were successfully written to persistent storage 
	 */
	public boolean saveString(String key, String value)
	{
		SharedPreferences.Editor editor = getPreferences().edit();
		editor.putString(key, value);
		
		return editor.commit();
	}

	/**
	 * Retrieves a String from the preferences
	 * 
	 * @param key Used to identify the stored string
	 * @param defaultValue A default value to return if no value could be found
	 * @return A string value found in the preferences or the given default value if none could be found
	 */
	public String getString2(String key, String defaultValue)
	{
		return getPreferences().getString(key, defaultValue);
	}

    public SharedPreferences getPreferences(){
        // Looked up by name on every call; MODE_MULTI_PROCESS makes the lookup pick up changes
        // written by other processes.
        return        context.getSharedPreferences(preferencesName, Context.MODE_MULTI_PROCESS);
    }

    /**
     * Checks the preferences version and upgrades the stored data if needed.
     */
    public abstract void checkVersion();
}
