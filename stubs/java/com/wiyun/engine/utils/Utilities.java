// Stand-in for the WiEngine engine class of this name.
package com.wiyun.engine.utils;

import java.util.Random;

public class Utilities {
	private static final Random RANDOM = new Random();

	// 0 to n - 1
	public static int rand(int n) {
		return RANDOM.nextInt(n);
	}
}
