// Stand-in for the WiEngine engine class of this name: the root of what the Director runs; window-sized, positioned by its
// lower-left corner. The back key goes to onBackButton (pops this scene when another lies below it), a fling to onFling
// when gestures are enabled.
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.types.WYSize;

public class Scene extends Node {
	boolean gestureEnabled;

	public Scene() {
		anchorX = anchorY = 0;
		WYSize s = Director.getInstance().getWindowSize();
		setContentSize(s.width, s.height);
	}

	@Override
	boolean takesTouchAnywhere() {
		return true;
	}

	public void setGestureEnabled(boolean b) {
		gestureEnabled = b;
	}

	public boolean isGestureEnabled() {
		return gestureEnabled;
	}

	protected boolean onBackButton() {
		Director d = Director.getInstance();
		if (d.stack.size() > 1) {
			d.popScene();
			return true;
		}
		return false;
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}
}
