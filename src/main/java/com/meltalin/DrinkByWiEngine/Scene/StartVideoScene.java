package com.meltalin.DrinkByWiEngine.Scene;

import com.meltalin.DrinkByWiEngine.Manager.GameProcessManager;
import com.meltalin.DrinkByWiEngine.Manager.ResourceManager;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;
import com.wiyun.engine.utils.ZwoptexManager;

/**
 * Intro video scene. The skip button and the end of video 10 both lead to video 25.
 */
public class StartVideoScene extends BaseScene {
	private WYSize wySize = Director.getInstance().getWindowSize();
	private ResourceManager resMgr = ResourceManager.getInstance();

	GameProcessManager gpMgr;

	public StartVideoScene() {
		super();

		gpMgr = GameProcessManager.getInstance();
		// When video 10 ends, video 25 is started with no listener, so nothing follows it from
		// this scene.
		gpMgr.processVideo(10,
				new GameProcessManager.GPVideoListener() {

					@Override
					public void videoBegin(int videoIndex) {

					}

					@Override
					public void videoEnd(int videoIndex) {
						gpMgr.processVideo(25, null);

					}
				});

		Sprite spSkip = ZwoptexManager.makeSprite("bt_skip.png");
		Sprite spSkip_click = ZwoptexManager.makeSprite("bt_skip_c.png");
		Button skipBtn = Button.make(spSkip, spSkip_click, null, null,
				new TargetSelector(this, "btnClick", null));

		skipBtn.setPosition(wySize.width - spSkip.getWidth() / 2 - ResourceManager.DP(5),
				wySize.height - spSkip.getHeight() / 2 - ResourceManager.DP(5));
		addChild(skipBtn);
		autoRelease(true);
	}

	public void btnClick() {
		gpMgr.processVideo(25, null);
	}

	@Override
	protected boolean onBackButton() {
		// Returning true consumes the back key, so it cannot interrupt the intro.
		return true;
	}

}
