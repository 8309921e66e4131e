// Stand-in for the WiEngine engine class of this name: int and boolean preferences in the default shared
// preferences (<package>_preferences, as PreferenceManager names them) of the Director's context.
package com.wiyun.engine.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.wiyun.engine.nodes.Director;

public class PrefUtil {
	private static SharedPreferences prefs() {
		Context c = Director.getInstance().getContext();
		return c.getSharedPreferences(c.getPackageName() + "_preferences", Context.MODE_PRIVATE);
	}

	public static int getIntPref(String key, int def) {
		return prefs().getInt(key, def);
	}

	public static void setIntPref(String key, int value) {
		prefs().edit().putInt(key, value).commit();
	}

	public static boolean getBoolPref(String key, boolean def) {
		return prefs().getBoolean(key, def);
	}

	public static void setBoolPref(String key, boolean value) {
		prefs().edit().putBoolean(key, value).commit();
	}
}
