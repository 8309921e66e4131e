// Stand-in for the WiEngine engine class of this name: runs its actions one after another; time left over when one
// ends goes to the next.
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class Sequence extends IntervalAction {
	private final IntervalAction[] actions;
	private int current;

	protected Sequence(IntervalAction... actions) {
		super(total(actions));
		this.actions = actions;
	}

	private static float total(IntervalAction[] actions) {
		float d = 0;
		for (IntervalAction a : actions)
			d += a.getDuration();
		return d;
	}

	public static Sequence make(IntervalAction... actions) {
		return new Sequence(actions);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		current = 0;
		if (actions.length > 0)
			actions[0].start(target);
	}

	@Override
	public void step(float dt) {
		if (target == null)
			return;
		elapsed += dt;
		while (current < actions.length) {
			IntervalAction a = actions[current];
			a.step(dt);
			if (!a.isDone())
				break;
			dt = a.overshoot();
			a.stop();
			if (++current < actions.length)
				actions[current].start(target);
		}
		updated(current >= actions.length ? 1 : Math.min(1, duration > 0 ? elapsed / duration : 1));
	}

	@Override
	public boolean isDone() {
		return current >= actions.length;
	}

	/**
	 * Empty in this stub: the child actions advance only through step, so calling update(t)
	 * directly changes nothing, while in the engine a sequence's update drives its actions.
	 */
	@Override
	public void update(float t) {
	}

	@Override
	public void stop() {
		if (target != null && current < actions.length)
			actions[current].stop();
		super.stop();
	}

	@Override
	public Sequence copy() {
		IntervalAction[] c = new IntervalAction[actions.length];
		for (int i = 0; i < c.length; i++)
			c[i] = actions[i].copy();
		return new Sequence(c);
	}

	@Override
	public Sequence reverse() {
		IntervalAction[] r = new IntervalAction[actions.length];
		for (int i = 0; i < r.length; i++)
			r[i] = actions[actions.length - 1 - i].reverse();
		return new Sequence(r);
	}
}
