// Stand-in for the WiEngine engine class of this name: a node showing a texture, positioned by its centre; its content
// size is the texture's size unless auto-fit (then the texture stretches over the content size set).
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

public class Sprite extends Node {
	Texture2D texture;

	public Sprite(Texture2D tex) {
		setTexture(tex);
	}

	public static Sprite make(Texture2D tex) {
		return new Sprite(tex);
	}

	public void setTexture(Texture2D tex) {
		texture = tex;
		if (tex != null && !autoFit)
			setContentSize(tex.getWidth(), tex.getHeight());
	}

	public Texture2D getTexture() {
		return texture;
	}
}
