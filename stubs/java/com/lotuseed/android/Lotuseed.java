// Stand-in for the Lotuseed analytics SDK: it records nothing.
package com.lotuseed.android;

import android.content.Context;

public class Lotuseed {
	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}
}
