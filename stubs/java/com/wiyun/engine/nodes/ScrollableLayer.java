// Stand-in for the WiEngine engine class of this name: a layer whose scrollable children (addScrollableChild) stand at
// their position less its offset; setOffsetX keeps the offset between 0 and the children's right edge less the layer's
// width, moves them and tells the callback. Dragging to scroll is not simulated.
package com.wiyun.engine.nodes;

public class ScrollableLayer extends Layer {
	public interface IScrollableLayerCallback {
		void onScrollOffsetChanged(int layerPointer);

		void onStartFling(int layerPointer);

		void onEndFling(int layerPointer);

		void onScrollableChildNotVisible(int layerPointer, int childPointer);
	}

	float offsetX;
	boolean horizontal = true, vertical = true;
	IScrollableLayerCallback callback;

	public static ScrollableLayer make() {
		return new ScrollableLayer();
	}

	public void setHorizontal(boolean b) {
		horizontal = b;
	}

	public void setVertical(boolean b) {
		vertical = b;
	}

	public void setCallback(IScrollableLayerCallback cb) {
		callback = cb;
	}

	public void addScrollableChild(Node child) {
		addChild(child);
		child.inScroll = true;
	}

	public float getOffsetX() {
		return offsetX;
	}

	public void setOffsetX(float x) {
		float right = 0;
		for (Node c : children)
			if (c.inScroll)
				right = Math.max(right, c.x + (1 - c.anchorX) * c.width);
		offsetX = Math.max(0, Math.min(x, right - width));
		if (callback != null)
			callback.onScrollOffsetChanged(0);
	}
}
