// Stand-in for the WiEngine engine class of this name: a touch-enabled node showing one of its state nodes (normal,
// selected, disabled, focused), positioned by its centre and sized as the normal one. An enabled button claims a touch
// that begins inside it, shows the selected state while the touch stays inside, and calls its selector when the touch
// ends inside. Its state nodes are not its children; their actions run while the button is in the running scene.
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;

import java.util.List;

public class Button extends Node {
	private final Node normal, selected, disabled, focused;
	private final TargetSelector selector;
	private boolean pressed;

	public Button(Node normal, Node selected, Node disabled, Node focused, TargetSelector selector) {
		this.normal = normal;
		this.selected = selected;
		this.disabled = disabled;
		this.focused = focused;
		this.selector = selector;
		touchEnabled = true;
		if (normal != null)
			setContentSize(normal.getWidth(), normal.getHeight());
		for (Node n : faces())
			if (n != null)
				n.setPosition(width / 2, height / 2);
	}

	public static Button make(Node normal, Node selected, Node disabled, Node focused, TargetSelector selector) {
		return new Button(normal, selected, disabled, focused, selector);
	}

	private Node[] faces() {
		return new Node[] { normal, selected, disabled, focused };
	}

	public boolean isSelected() {
		return pressed;
	}

	@Override
	public void setEnabled(boolean e) {
		super.setEnabled(e);
		if (!e)
			pressed = false;
	}

	@Override
	void onEnter() {
		super.onEnter();
		for (Node n : faces())
			if (n != null && n.parent == null)
				n.onEnter();
	}

	@Override
	void onExit() {
		super.onExit();
		for (Node n : faces())
			if (n != null && n.parent == null)
				n.onExit();
	}

	@Override
	void collect(List<Node> out) {
		super.collect(out);
		for (Node n : faces())
			if (n != null && n.parent == null)
				n.collect(out);
	}

	private boolean inside(MotionEvent e) {
		WYPoint p = Director.getInstance().convertToGL(e.getX(), e.getY());
		return hit(p.x, p.y);
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		pressed = enabled && inside(event);
		return pressed;
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		pressed = enabled && inside(event);
		return true;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		boolean click = pressed && enabled && inside(event);
		pressed = false;
		if (click && selector != null)
			selector.invoke();
		return true;
	}

	@Override
	public boolean wyTouchesCancelled(MotionEvent event) {
		pressed = false;
		return true;
	}
}
