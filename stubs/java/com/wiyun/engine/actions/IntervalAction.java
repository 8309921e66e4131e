// Stand-in for the WiEngine engine class of this name: an action over a duration in seconds; update(t) gets the
// progress 0..1 and, at 1, sets exactly the target value.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public abstract class IntervalAction extends Action {
	protected final float duration;
	protected float elapsed;
	private boolean done;

	protected IntervalAction(float duration) {
		this.duration = duration;
	}

	public float getDuration() {
		return duration;
	}

	@Override
	public void start(Node target) {
		elapsed = 0;
		done = false;
		super.start(target);
	}

	@Override
	public void step(float dt) {
		if (done || target == null)
			return;
		elapsed += dt;
		float t = elapsed >= duration ? 1 : Math.max(0, elapsed / duration);
		done = t >= 1;
		update(t);
		updated(t);
	}

	@Override
	public boolean isDone() {
		return done;
	}

	// Time run past the end (what a Sequence or RepeatForever hands to the next action).
	float overshoot() {
		return Math.max(0, elapsed - duration);
	}

	public abstract void update(float t);

	protected static float lerp(float from, float to, float t) {
		return t >= 1 ? to : from + (to - from) * t;
	}

	@Override
	public abstract IntervalAction copy();

	@Override
	public abstract IntervalAction reverse();
}
