// Stand-in for the WiEngine engine class of this name: dp and sp to pixels by the display's density.
package com.wiyun.engine.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.wiyun.engine.nodes.Director;

public class ResolutionIndependent {
	private static DisplayMetrics metrics() {
		Context c = Director.getInstance().getContext();
		return (c != null ? c.getResources() : Resources.getSystem()).getDisplayMetrics();
	}

	public static float resolveDp(float dp) {
		return dp * metrics().density;
	}

	@SuppressWarnings("deprecation")
	public static float resolveSp(float sp) {
		return sp * metrics().scaledDensity;
	}
}
