package com.meltalin.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's default shared preferences.
 */
public class PrefUtil {
	private static SharedPreferences getPref(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static boolean getBooleanByName(String name, Context context) {
		// An unset name reads as false.
		return getPref(context).getBoolean(name, false);
	}

	public static void saveBoolean(String name, boolean value, Context context) {
		// commit writes to disk before returning, on the calling thread.
		getPref(context).edit().putBoolean(name, value).commit();
	}

	// An unset value reads as the empty string.
	public static String getStrByName(String name, Context context) {
		return getPref(context).getString(name, "");
	}
}
