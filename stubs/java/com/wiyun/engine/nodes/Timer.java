// Stand-in for the WiEngine engine class of this name: calls its selector every interval seconds (once for a one-shot),
// passing the elapsed seconds as the selector's first float argument. It runs while it is scheduled, not paused, and its
// node (the selector's target, or the node that scheduled it) is in the running scene.
package com.wiyun.engine.nodes;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.utils.TargetSelector;

public class Timer extends BaseWYObject {
	final TargetSelector selector;
	final float interval;
	boolean once, paused, scheduled;
	float elapsed;
	Node owner; // null: runs in every frame of the Director

	public Timer(TargetSelector selector, float interval) {
		this.selector = selector;
		this.interval = interval;
	}

	public Timer(Object target, String selector, float interval) {
		this(new TargetSelector(target, selector, null), interval);
	}

	void attach(Node n) {
		owner = n;
		scheduled = true;
		elapsed = 0;
		if (n != null)
			n.timers.add(this);
		else
			Scheduler.getInstance().global.add(this);
	}

	void detach() {
		scheduled = false;
		if (owner != null)
			owner.timers.remove(this);
		else
			Scheduler.getInstance().global.remove(this);
	}

	void tick(float dt) {
		if (!scheduled)
			return;
		if (interval <= 0) {
			fire(dt);
			return;
		}
		elapsed += dt;
		while (scheduled && !paused && elapsed + 1e-4f >= interval) {
			elapsed = Math.max(0, elapsed - interval);
			fire(interval);
		}
	}

	private void fire(float delta) {
		if (once)
			detach();
		selector.invoke(delta);
	}
}
