/*
 * Main menu scene: the background is added at construction, while the menu and touch layers and
 * the background music are started on entry.
 */
package com.meltalin.DrinkByWiEngine.Scene;

import com.meltalin.DrinkByWiEngine.Layer.MenuLayer;
import com.meltalin.DrinkByWiEngine.Layer.TouchLayer;
import com.meltalin.DrinkByWiEngine.Manager.SoundManager;
import com.meltalin.DrinkByWiEngine.Util.Common;
import com.wiyun.engine.nodes.INodeVirtualMethods;

import java.util.Random;

public class MenuScene extends BaseScene implements INodeVirtualMethods {
	MenuLayer menuLayer;
	TouchLayer touchLayer;
	
	public MenuScene() {
		addBg("bg_shop.jpg");
		
		setNoDraw(true);
		setJavaVirtualMethods(this);
		setTouchEnabled(true);
	}

	@Override
	public void jOnEnter() {
		// The layers are created only on the first entry, so returning to the menu does not add
		// them twice.
		if (touchLayer == null) {
			addLayer();
		}
		if (!SoundManager.isPlayBgMusic()) {
			if (Common.FIRSTMENU) {
				Common.FIRSTMENU = false;
				SoundManager.playMenuBg(1);
			} else {
				Random rand = new Random();
				int musicIndex = rand.nextInt(5);
				SoundManager.playMenuBg(musicIndex + 1);
			}
		}
	}

	@Override
	public void jOnExit() {
		autoRelease(true);
	}

	@Override
	public void jOnEnterTransitionDidFinish() {
	}

	@Override
	public void jDraw() {
	}
	
	private void addLayer() {
		touchLayer = new TouchLayer();
		menuLayer = new MenuLayer();
		menuLayer.touchLayer = touchLayer;
		addChild(menuLayer);
		addChild(touchLayer);
	}
	
}
