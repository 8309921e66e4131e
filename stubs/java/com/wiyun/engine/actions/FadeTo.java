// Stand-in for the WiEngine engine class of this name: changes a node's opacity (0..255) from one value to another.
package com.wiyun.engine.actions;

public class FadeTo extends IntervalAction {
	private final int from, to;

	protected FadeTo(float duration, int from, int to) {
		super(duration);
		this.from = from;
		this.to = to;
	}

	public static FadeTo make(float duration, int fromAlpha, int toAlpha) {
		return new FadeTo(duration, fromAlpha, toAlpha);
	}

	@Override
	public void update(float t) {
		target.setAlpha(Math.round(lerp(from, to, t)));
	}

	@Override
	public FadeTo copy() {
		return new FadeTo(duration, from, to);
	}

	@Override
	public FadeTo reverse() {
		return new FadeTo(duration, to, from);
	}
}
