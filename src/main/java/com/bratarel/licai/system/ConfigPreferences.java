/*
 * Preferences file named "config" whose migration on construction may wipe the separate "setting"
 * file, then stamps schema version 1.
 */
package com.bratarel.licai.system;

import android.annotation.SuppressLint;
import android.content.Context;

public class ConfigPreferences extends BasePreferences {
	public static boolean enabled = true;

	public ConfigPreferences(Context context) {
		super(context, "config");
	}

	@Override
	protected void migrate() {
		int version = getVersion();
		// Only a version of 0, which means nothing has been stored yet, clears "setting". For
		// example, an install that stored 1 skips this step.
		if (version == 0) {
			clearSettings();
		}
		// Any version other than 1, higher ones included, is overwritten with 1.
		if (version != 1) {
			setVersion(1);
		}
	}

	@SuppressLint("InlinedApi")
	private void clearSettings() {
		context.getSharedPreferences("setting", Context.MODE_MULTI_PROCESS).edit().clear().commit();
	}

	public String getString(String key, String defaultValue) {
		return super.readString(key, defaultValue);
	}

	public boolean saveString(String key, String value) {
		return super.putString(key, value);
	}
}
