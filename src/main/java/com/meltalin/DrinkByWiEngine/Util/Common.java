package com.meltalin.DrinkByWiEngine.Util;

import com.meltalin.drink.BuildConfig;

/**
 * Values shared by the whole game; MyActivity fills in the screen size and prefixes SDPATH with
 * the external storage directory.
 */
public class Common {
	public static boolean isSamsung = false;
	public static String SDPATH = "Android/data/";
	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;
	// True until the girl menu has played its first track.
	public static boolean FIRSTMENU = true;
	public static final boolean DEBUG = BuildConfig.DEBUG;
}
