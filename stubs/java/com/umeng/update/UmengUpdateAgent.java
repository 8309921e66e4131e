// Stand-in for the Umeng update SDK: no update is ever found.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {
	public static void update(Context context) {
	}
}
