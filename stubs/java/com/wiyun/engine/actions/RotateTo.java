// Stand-in for the WiEngine engine class of this name: turns a node from one angle to another (degrees).
package com.wiyun.engine.actions;

public class RotateTo extends IntervalAction {
	private final float from, to;

	protected RotateTo(float duration, float from, float to) {
		super(duration);
		this.from = from;
		this.to = to;
	}

	public static RotateTo make(float duration, float startAngle, float endAngle) {
		return new RotateTo(duration, startAngle, endAngle);
	}

	@Override
	public void update(float t) {
		target.setRotation(lerp(from, to, t));
	}

	@Override
	public RotateTo copy() {
		return new RotateTo(duration, from, to);
	}

	@Override
	public RotateTo reverse() {
		return new RotateTo(duration, to, from);
	}
}
