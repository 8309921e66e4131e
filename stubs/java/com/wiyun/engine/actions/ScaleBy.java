// Stand-in for the WiEngine engine class of this name: multiplies a node's scale by a factor from where it starts.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class ScaleBy extends IntervalAction {
	private final float by;
	private float fromX, fromY;

	protected ScaleBy(float duration, float by) {
		super(duration);
		this.by = by;
	}

	public static ScaleBy make(float duration, float scale) {
		return new ScaleBy(duration, scale);
	}

	@Override
	public void start(Node target) {
		fromX = target.getScaleX();
		fromY = target.getScaleY();
		super.start(target);
	}

	@Override
	public void update(float t) {
		target.setScaleX(lerp(fromX, fromX * by, t));
		target.setScaleY(lerp(fromY, fromY * by, t));
	}

	@Override
	public ScaleBy copy() {
		return new ScaleBy(duration, by);
	}

	@Override
	public ScaleBy reverse() {
		return new ScaleBy(duration, 1 / by);
	}
}
