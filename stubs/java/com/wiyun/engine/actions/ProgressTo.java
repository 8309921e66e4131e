// Stand-in for the WiEngine engine class of this name: changes a ProgressTimer's percentage from one value to another.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.ProgressTimer;

public class ProgressTo extends IntervalAction {
	private final float from, to;

	protected ProgressTo(float duration, float from, float to) {
		super(duration);
		this.from = from;
		this.to = to;
	}

	public static ProgressTo make(float duration, float fromPercent, float toPercent) {
		return new ProgressTo(duration, fromPercent, toPercent);
	}

	@Override
	public void update(float t) {
		((ProgressTimer) target).setPercentage(lerp(from, to, t));
	}

	@Override
	public ProgressTo copy() {
		return new ProgressTo(duration, from, to);
	}

	@Override
	public ProgressTo reverse() {
		return new ProgressTo(duration, to, from);
	}
}
