// Stand-in for the WiEngine engine class of this name: turns a node by an angle (degrees) from where it starts.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class RotateBy extends IntervalAction {
	private final float delta;
	private float from;

	protected RotateBy(float duration, float delta) {
		super(duration);
		this.delta = delta;
	}

	public static RotateBy make(float duration, float angle) {
		return new RotateBy(duration, angle);
	}

	@Override
	public void start(Node target) {
		from = target.getRotation();
		super.start(target);
	}

	@Override
	public void update(float t) {
		target.setRotation(from + delta * t);
	}

	@Override
	public RotateBy copy() {
		return new RotateBy(duration, delta);
	}

	@Override
	public RotateBy reverse() {
		return new RotateBy(duration, -delta);
	}
}
