// Stand-in for the WiEngine engine class of this name: a layer filled with one colour (kept, not drawn).
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYColor4B;

public class ColorLayer extends Layer {
	private WYColor4B color;

	public ColorLayer(WYColor4B color) {
		setColor(color);
	}

	public static ColorLayer make(WYColor4B color) {
		return new ColorLayer(color);
	}

	public void setColor(WYColor4B c) {
		color = c;
		alpha = c.a;
	}
}
