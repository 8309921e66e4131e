/*
 * Modal exit prompt laid over a SetScene. show disables and pauses every current child of the
 * parent, then adds a dark translucent cover at z 101 and this layer above it at z 102. Any touch
 * on the layer undoes that through dismiss, clears the scene's isSecondClick flag and resumes the
 * background music.
 */
package com.meltalin.DrinkByWiEngine.Layer;

import android.view.MotionEvent;

import com.meltalin.DrinkByWiEngine.Manager.ResourceManager;
import com.meltalin.DrinkByWiEngine.Manager.SoundManager;
import com.meltalin.DrinkByWiEngine.Scene.SetScene;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ZwoptexManager;

import java.util.ArrayList;

public class ExitLayer extends Layer {
	Sprite  spExit;
	ColorLayer colorLayer;
	Node parentLayer;

	ResourceManager resMgr;
	WYSize wySize;
	/**
	 * The parent is kept for show, dismiss and touch handling; the touch handler casts it to
	 * SetScene, so any other node type fails there with a ClassCastException.
	 */
	public ExitLayer(Node layer) {
		parentLayer = layer;
		wySize = Director.getInstance().getWindowSize();
		resMgr = ResourceManager.getInstance();
		Sprite spBg = ZwoptexManager.makeSprite("bg_pause.png");
		spBg.setPosition(wySize.width / 2, wySize.height / 2);
		addChild(spBg);
		Sprite spGirl = ZwoptexManager.makeSprite("help_mm.png");
		spGirl.setPosition(0, spGirl.getHeight() * 0.23f);
		spBg.addChild(spGirl);
		Sprite spText = ZwoptexManager.makeSprite("text_exit.png");
		// The text sits right of the girl sprite, pushed out by a fifth of its own width, and is
		// centred vertically in the background.
		spText.setPosition(spGirl.getWidth()+spText.getWidth()*0.2f, spBg.getHeight() / 2);
		spBg.addChild(spText);
		// Add touch handler
		setTouchEnabled(true);
		autoRelease(true);
	}

	public void show() {
		if (colorLayer == null) {
			colorLayer = ColorLayer.make(WYColor4B.make(0, 0, 0, 210));
		}
		ArrayList<Node> children = parentLayer.getChildren();
		int size = children.size();
		// The child list is read before colorLayer and this layer are added, so the overlay itself
		// stays enabled and keeps its actions running.
		for (int i = 0; i < size; i++) {
			Node node = children.get(i);
			node.setEnabled(false);
			// 暂停所有的Action
			node.pauseAllActions(true);
		}
		// 冻结全部子节点后再加进去
		parentLayer.addChild(colorLayer, 101);
		parentLayer.addChild(this, 102);
	}

	public void dismiss() {
		ArrayList<Node> children = parentLayer.getChildren();
		int size = children.size();
		// Here the loop also covers colorLayer and this layer, since both are still children; they
		// are removed right after.
		for (int i = 0; i < size; i++) {
			Node node = children.get(i);
			node.setEnabled(true);
			node.resumeAllActions(true);
		}
		parentLayer.removeChild(colorLayer, false);
		parentLayer.removeChild(this, false);
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		SetScene setScene = (SetScene) parentLayer;
		setScene.isSecondClick = false;
		dismiss();
		SoundManager.resumeBgMusic();
		// Returning true marks the touch as handled.
		return true;
	}
}
