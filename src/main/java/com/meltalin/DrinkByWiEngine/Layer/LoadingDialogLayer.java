/*
 * Download progress dialog. The constructor builds a percentage label, a spinner sprite at the
 * same spot and a prompt line. show freezes the parent, covers it with a translucent dark layer
 * and sets the spinner turning endlessly. updateProgress rewrites the label, and dismiss stops the
 * spinner, removes both layers and re-enables the parent.
 */
package com.meltalin.DrinkByWiEngine.Layer;

import com.meltalin.DrinkByWiEngine.Manager.ResourceManager;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.RotateBy;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ZwoptexManager;

/**
 * 下载资源时显示的加载进度框
 * */
public class LoadingDialogLayer extends Layer {
	Label lbProgress;
	Sprite spLoading;
	ColorLayer colorLayer;
	Node parentLayer;

	ResourceManager resMgr;
	WYSize wySize;
	public LoadingDialogLayer(Node layer) {
		parentLayer = layer;
		// Starts at 0%; the spinner is added after it at the same position, so the spinner draws
		// on top of the label.
		lbProgress = Label.make("0%");
		wySize = Director.getInstance().getWindowSize();
		lbProgress.setPosition(wySize.width / 2, wySize.height*0.55f);
		lbProgress.setFontSize(ResourceManager.SP(25));
		addChild(lbProgress);
		resMgr = ResourceManager.getInstance();
		spLoading=ZwoptexManager.makeSprite("loading.png");
		spLoading.setPosition(wySize.width / 2, wySize.height*0.55f);
		addChild(spLoading);
		Label lbPrompt = Label.make("正在下载资源...");
		lbPrompt.setPosition(wySize.width / 2, wySize.height*0.35f);
		lbPrompt.setFontSize(ResourceManager.SP(26));
		addChild(lbPrompt);
		autoRelease(true);
	}

	public void updateProgress(int progress) {
		// Takes a whole percentage; 45 is shown as 45%.
		lbProgress.setText(progress+"%");
	}

	public void dismiss() {
		//停止加载动画
		spLoading.stopAllActions();
		parentLayer.removeChild(colorLayer, false);
		parentLayer.removeChild(this, false);
		parentLayer.setEnabled(true);
		parentLayer.resumeAllActions(true);
	}

	public void show() {
		// The parent is paused before this layer is added, so the spinner action started below is
		// not caught by this recursive pause.
		parentLayer.setEnabled(false);
		parentLayer.pauseAllActions(true);
		if (colorLayer == null) {
			// Created on the first show only and reused on later calls.
			colorLayer = ColorLayer.make(WYColor4B.make(0, 0, 0, 120));
		}
		parentLayer.addChild(colorLayer);
		parentLayer.addChild(this);
		// One full turn each second, repeated until dismiss stops all of the spinner's actions.
		RotateBy rb = (RotateBy) RotateBy.make(1, 360).autoRelease();
		RepeatForever foreverRB = (RepeatForever) RepeatForever.make(rb)
				.autoRelease();
		spLoading.runAction(foreverRB);
	}
}
