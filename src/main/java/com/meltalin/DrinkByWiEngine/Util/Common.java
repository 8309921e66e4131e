package com.meltalin.DrinkByWiEngine.Util;

import com.meltalin.drink.BuildConfig;

/**
 * Values shared by the whole game; MyActivity fills in the screen size and sets SDPATH under
 * the external storage directory.
 */
public class Common {
	public static boolean isSamsung = false;
	/**
	 * Relative until MyActivity prefixes the external storage directory. getUnzipDir builds its
	 * path on this value.
	 */
	public static String SDPATH = "Android/data/";
	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;
	// True until the girl menu first opens, sound on or off; that opening asks for menu track 1.
	public static boolean FIRSTMENU = true;
	public static final boolean DEBUG = BuildConfig.DEBUG;
}
