// Stand-in for the WiEngine engine class of this name: a node of the scene tree (nothing is drawn).
// Position counts from the parent's lower-left corner; the anchor (0.5 for sprites, buttons, labels, 0 for layers and scenes)
// is the point of the node that the position names. Timers and actions advance in the Director's frames while the node is
// in the running scene; pausing marks the timers/actions the node has at that moment.
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class Node extends BaseWYObject {
	Node parent;
	final ArrayList<Node> children = new ArrayList<>();
	int zOrder;
	float x, y, width, height, rotation, scaleX = 1, scaleY = 1, anchorX = 0.5f, anchorY = 0.5f;
	int alpha = 255;
	boolean visible = true, enabled = true, touchEnabled, noDraw, autoFit, running, inScroll;
	INodeVirtualMethods virtualMethods;
	final ArrayList<Timer> timers = new ArrayList<>();
	final ArrayList<Action> actions = new ArrayList<>();
	final Set<Action> pausedActions = Collections.newSetFromMap(new IdentityHashMap<>());

	// tree

	public void addChild(Node child) {
		addChild(child, 0);
	}

	public void addChild(Node child, int z) {
		if (child.parent != null)
			throw new IllegalStateException("node already has a parent: " + child);
		child.zOrder = z;
		int i = children.size();
		while (i > 0 && children.get(i - 1).zOrder > z)
			i--;
		children.add(i, child);
		child.parent = this;
		if (running)
			child.onEnter();
	}

	public void removeChild(Node child, boolean cleanup) {
		if (child == null || child.parent != this)
			return;
		if (child.running)
			child.onExit();
		children.remove(child);
		child.parent = null;
		child.inScroll = false;
		if (cleanup)
			child.cleanup();
	}

	public ArrayList<Node> getChildren() {
		return new ArrayList<>(children);
	}

	public Node getParent() {
		return parent;
	}

	public boolean isRunning() {
		return running;
	}

	public void setJavaVirtualMethods(INodeVirtualMethods m) {
		virtualMethods = m;
	}

	void onEnter() {
		if (running)
			return;
		running = true;
		if (virtualMethods != null)
			virtualMethods.jOnEnter();
		for (Node c : new ArrayList<>(children))
			if (c.parent == this && running)
				c.onEnter();
	}

	void onExit() {
		if (!running)
			return;
		for (Node c : new ArrayList<>(children))
			c.onExit();
		running = false;
		if (virtualMethods != null)
			virtualMethods.jOnExit();
	}

	void cleanup() {
		stopAllActions();
		for (Timer t : new ArrayList<>(timers))
			t.scheduled = false;
		timers.clear();
		for (Node c : new ArrayList<>(children))
			c.cleanup();
	}

	// the nodes whose timers and actions run, in tree order
	void collect(List<Node> out) {
		out.add(this);
		for (Node c : children)
			c.collect(out);
	}

	// touch candidates, topmost first; hidden or disabled subtrees are skipped
	void collectTouch(List<Node> out) {
		if (!visible || !enabled)
			return;
		int i = children.size() - 1;
		for (; i >= 0 && children.get(i).zOrder >= 0; i--)
			children.get(i).collectTouch(out);
		out.add(this);
		for (; i >= 0; i--)
			children.get(i).collectTouch(out);
	}

	boolean takesTouchAnywhere() {
		return false;
	}

	// world (GL) point -> this node's content space
	void toLocal(float[] p) {
		if (parent != null)
			parent.toLocal(p);
		float px = p[0] - x, py = p[1] - y;
		if (inScroll && parent instanceof ScrollableLayer)
			px += ((ScrollableLayer) parent).offsetX;
		double r = Math.toRadians(rotation); // clockwise
		float c = (float) Math.cos(r), s = (float) Math.sin(r);
		p[0] = (c * px - s * py) / scaleX + anchorX * width;
		p[1] = (s * px + c * py) / scaleY + anchorY * height;
	}

	boolean hit(float wx, float wy) {
		float[] p = { wx, wy };
		toLocal(p);
		return p[0] >= 0 && p[0] <= width && p[1] >= 0 && p[1] <= height;
	}

	// geometry and state

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getPositionX() {
		return x;
	}

	public float getPositionY() {
		return y;
	}

	public void setContentSize(float w, float h) {
		width = w;
		height = h;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setEnabled(boolean e) {
		enabled = e;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setTouchEnabled(boolean e) {
		touchEnabled = e;
	}

	public boolean isTouchEnabled() {
		return touchEnabled;
	}

	public void setRotation(float r) {
		rotation = r;
	}

	public float getRotation() {
		return rotation;
	}

	public void setScale(float s) {
		scaleX = scaleY = s;
	}

	public void setScaleX(float s) {
		scaleX = s;
	}

	public void setScaleY(float s) {
		scaleY = s;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setAlpha(int a) {
		alpha = a;
	}

	public int getAlpha() {
		return alpha;
	}

	public void setAutoFit(boolean b) {
		autoFit = b;
	}

	public boolean isAutoFit() {
		return autoFit;
	}

	/**
	 * This stub only stores the flag and nothing reads it, while in the engine it keeps the node
	 * from drawing its own content but still draws its children.
	 */
	public void setNoDraw(boolean b) {
		noDraw = b;
	}

	// actions

	public void runAction(Action a) {
		actions.add(a);
		a.start(this);
	}

	public void stopAllActions() {
		List<Action> l = new ArrayList<>(actions);
		actions.clear();
		pausedActions.clear();
		for (Action a : l)
			a.stop();
	}

	public boolean hasRunningAction() {
		return !actions.isEmpty();
	}

	public void pauseAllActions(boolean recursive) {
		pausedActions.addAll(actions);
		if (recursive)
			for (Node c : children)
				c.pauseAllActions(true);
	}

	public void resumeAllActions(boolean recursive) {
		pausedActions.clear();
		if (recursive)
			for (Node c : children)
				c.resumeAllActions(true);
	}

	// timers

	public void schedule(TargetSelector sel, float interval) {
		new Timer(sel, interval).attach(this);
	}

	public void scheduleOnce(TargetSelector sel) {
		scheduleOnce(sel, 0);
	}

	public void scheduleOnce(TargetSelector sel, float delay) {
		Timer t = new Timer(sel, delay);
		t.once = true;
		t.attach(this);
	}

	public void pauseAllTimers(boolean recursive) {
		for (Timer t : timers)
			t.paused = true;
		if (recursive)
			for (Node c : children)
				c.pauseAllTimers(true);
	}

	public void resumeAllTimers(boolean recursive) {
		for (Timer t : timers)
			t.paused = false;
		if (recursive)
			for (Node c : children)
				c.resumeAllTimers(true);
	}

	// one frame: this node's timers, then its actions
	void tick(float dt) {
		for (Timer t : new ArrayList<>(timers))
			if (t.owner == this && !t.paused && running)
				t.tick(dt);
		for (Action a : new ArrayList<>(actions)) {
			if (!running || !actions.contains(a) || pausedActions.contains(a))
				continue;
			a.step(dt);
			if (a.isDone() && actions.remove(a)) {
				pausedActions.remove(a);
				a.stop();
			}
		}
	}

	// touches: the default handlers do not claim the touch

	public boolean wyTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesEnded(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesCancelled(MotionEvent event) {
		return false;
	}
}
