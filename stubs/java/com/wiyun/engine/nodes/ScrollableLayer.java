// Stand-in for the WiEngine engine class of this name: a layer whose scrollable children (addScrollableChild) are shifted
// by its offset; setOffsetX moves them and tell the callback. Dragging to scroll is not simulated.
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
		offsetX = x;
		if (callback != null)
			callback.onScrollOffsetChanged(0);
	}
}
