// Stand-in for the WiEngine engine class of this name: a texture revealed up to a percentage (0..100) in a style
// (kept, not drawn); positioned by its centre, sized as its texture.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

public class ProgressTimer extends Node {
	private final Texture2D texture;
	private int style;
	private float percentage;

	public ProgressTimer(Texture2D tex) {
		texture = tex;
		setContentSize(tex.getWidth(), tex.getHeight());
	}

	public static ProgressTimer make(Texture2D tex) {
		return new ProgressTimer(tex);
	}

	public Texture2D getTexture() {
		return texture;
	}

	public void setStyle(int s) {
		style = s;
	}

	public int getStyle() {
		return style;
	}

	public void setPercentage(float p) {
		percentage = Math.max(0, Math.min(100, p));
	}

	public float getPercentage() {
		return percentage;
	}
}
