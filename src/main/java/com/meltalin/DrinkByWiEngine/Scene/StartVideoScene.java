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
 * Intro video scene. The skip button and the end of the start video both lead to
 * TASK_STARTVIDEOEND.
 */
public class StartVideoScene extends BaseScene {
	private WYSize wySize = Director.getInstance().getWindowSize();
	private ResourceManager resMgr = ResourceManager.getInstance();

	GameProcessManager gpMgr;

	public StartVideoScene() {
		super();

		gpMgr = GameProcessManager.getInstance();
		// When the start video ends, TASK_STARTVIDEOEND is sent with no listener, so nothing
		// follows it from this scene.
		gpMgr.processVideo(GameProcessManager.TASK_STARTVIDEO,
				new GameProcessManager.GPVideoListener() {

					@Override
					public void videoBegin(int videoIndex) {

					}

					@Override
					public void videoEnd(int videoIndex) {
						gpMgr.processVideo(GameProcessManager.TASK_STARTVIDEOEND, null);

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
		gpMgr.processVideo(GameProcessManager.TASK_STARTVIDEOEND, null);
	}

	@Override
	protected boolean onBackButton() {
		// Returning true consumes the back key, so it cannot interrupt the intro.
		return true;
	}

}
