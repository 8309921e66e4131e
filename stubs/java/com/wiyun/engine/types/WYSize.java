// Stand-in for the WiEngine engine class of this name: a width and a height.
package com.wiyun.engine.types;

public class WYSize {
	public float width, height;

	public WYSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public static WYSize make(float width, float height) {
		return new WYSize(width, height);
	}
}
