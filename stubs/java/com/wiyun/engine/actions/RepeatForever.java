// Stand-in for the WiEngine engine class of this name: runs an action again each time it ends; never done.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class RepeatForever extends Action {
	private final IntervalAction inner;

	protected RepeatForever(IntervalAction inner) {
		this.inner = inner;
	}

	public static RepeatForever make(IntervalAction action) {
		return new RepeatForever(action);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		inner.start(target);
	}

	@Override
	public void step(float dt) {
		if (target == null)
			return;
		inner.step(dt);
		// at most a few restarts per frame, so a zero-length action cannot spin
		for (int i = 0; i < 8 && inner.isDone(); i++) {
			float left = inner.overshoot();
			inner.start(target);
			if (left <= 0 || inner.getDuration() <= 0)
				break;
			inner.step(left);
		}
		updated(inner.getDuration() > 0 ? Math.min(1, inner.elapsed / inner.getDuration()) : 1);
	}

	@Override
	public boolean isDone() {
		return false;
	}

	@Override
	public void stop() {
		if (target != null)
			inner.stop();
		super.stop();
	}

	@Override
	public RepeatForever copy() {
		return new RepeatForever(inner.copy());
	}

	@Override
	public RepeatForever reverse() {
		return new RepeatForever(inner.reverse());
	}
}
