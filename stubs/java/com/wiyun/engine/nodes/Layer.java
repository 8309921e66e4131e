// Stand-in for the WiEngine engine class of this name: a window-sized node positioned by its lower-left corner; when
// touch-enabled it is offered touches anywhere.
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYSize;

public class Layer extends Node {
	public Layer() {
		anchorX = anchorY = 0;
		WYSize s = Director.getInstance().getWindowSize();
		setContentSize(s.width, s.height);
	}

	public static Layer make() {
		return new Layer();
	}

	@Override
	boolean takesTouchAnywhere() {
		return true;
	}
}
