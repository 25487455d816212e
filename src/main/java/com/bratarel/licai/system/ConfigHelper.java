package com.bratarel.licai.system;

/**
 * Static facade that sends all config reads and writes to one shared ConfigPreferences.
 */
public final class ConfigHelper {
	/**
	 * Built when the class is first used, and it runs the version migration at that point.
	 */
	private static ConfigPreferences store = new ConfigPreferences(ZKBCApplication.getInstance());

	public static String getString(String key, String defaultValue) {
		return store.getString(key, defaultValue);
	}

	public static boolean putString(String key, String value) {
		return store.saveString(key, value);
	}
}
