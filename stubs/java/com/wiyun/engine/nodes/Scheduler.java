// Stand-in for the WiEngine engine class of this name: schedules Timers. A timer whose target is a node belongs to that
// node (it runs while the node is in the running scene); any other timer runs in every frame.
package com.wiyun.engine.nodes;

import java.util.ArrayList;

public class Scheduler {
	private static final Scheduler INSTANCE = new Scheduler();
	final ArrayList<Timer> global = new ArrayList<>();

	public static Scheduler getInstance() {
		return INSTANCE;
	}

	public void schedule(Timer t) {
		if (t.scheduled)
			return;
		Object target = t.selector.getTarget();
		t.attach(target instanceof Node ? (Node) target : null);
	}

	public void unschedule(Timer t) {
		if (t != null && t.scheduled)
			t.detach();
	}

	void tick(float dt) {
		for (Timer t : new ArrayList<>(global))
			if (!t.paused)
				t.tick(dt);
	}
}
