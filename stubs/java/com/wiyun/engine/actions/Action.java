// Stand-in for the WiEngine engine class of this name: the base of actions. The node that runs an action calls
// start(node), then step(dt) each frame until isDone(), then stop().
package com.wiyun.engine.actions;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.nodes.Node;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class Action extends BaseWYObject {
	// Each method gets the id of the action (getId()).
	public interface Callback {
		void onStart(int actionPointer);

		void onStop(int actionPointer);

		void onUpdate(int actionPointer, float t);
	}

	private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
	private final int id = NEXT_ID.getAndIncrement();
	protected Node target;
	private Callback callback;

	public int getId() {
		return id;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public void start(Node target) {
		this.target = target;
		if (callback != null)
			callback.onStart(id);
	}

	public abstract void step(float dt);

	public abstract boolean isDone();

	// Ends the run (done or stopped early); onStop once per run.
	public void stop() {
		if (target == null)
			return;
		target = null;
		if (callback != null)
			callback.onStop(id);
	}

	protected void updated(float t) {
		if (callback != null)
			callback.onUpdate(id, t);
	}

	public abstract Action copy();

	public abstract Action reverse();
}
