// Stand-in for the WiEngine engine class of this name: scales a node from one scale to another.
package com.wiyun.engine.actions;

public class ScaleTo extends IntervalAction {
	private final float from, to;

	protected ScaleTo(float duration, float from, float to) {
		super(duration);
		this.from = from;
		this.to = to;
	}

	public static ScaleTo make(float duration, float startScale, float endScale) {
		return new ScaleTo(duration, startScale, endScale);
	}

	@Override
	public void update(float t) {
		target.setScale(lerp(from, to, t));
	}

	@Override
	public ScaleTo copy() {
		return new ScaleTo(duration, from, to);
	}

	@Override
	public ScaleTo reverse() {
		return new ScaleTo(duration, to, from);
	}
}
