/*
 * Base class for a named Android SharedPreferences file with synchronous string and int writes,
 * string reads, and a stored schema version. Subclasses implement migrate, which runs once from
 * each constructor call.
 */
package com.bratarel.licai.system;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class BasePreferences {
	private String prefsName;
	protected Context context;

	public BasePreferences(Context context, String prefsName) {
		this.context = context;
		this.prefsName = prefsName;
		// Runs inside the super constructor, so a subclass's own instance fields are still unset
		// when its migrate executes.
		migrate();
	}

	protected int getVersion() {
		// Yields 0 when no version has ever been stored.
		return getPreferences().getInt("preferences_version", 0);
	}

	protected boolean setVersion(int version) {
		// A version of 0 or below is refused, so it returns false and writes nothing.
		return version > 0 ? putInt("preferences_version", version) : false;
	}

	public boolean putString(String key, String value) {
		SharedPreferences sp = getPreferences();
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		// commit writes synchronously and reports whether the write succeeded.
		return editor.commit();
	}

	protected boolean putInt(String key, int value) {
		SharedPreferences sp = getPreferences();
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(key, value);
		return editor.commit();
	}

	protected String readString(String key, String defaultValue) {
		SharedPreferences sp = getPreferences();
		return sp.getString(key, defaultValue);
	}

	protected SharedPreferences getPreferences() {
		SharedPreferences pref = context.getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS);
		return pref;
	}

	protected abstract void migrate();
}
