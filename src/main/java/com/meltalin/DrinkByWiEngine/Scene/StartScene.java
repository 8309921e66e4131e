/*
 * Splash scene that gives a first-time player starter items, copies the SDK's music setting into
 * the sound flag, then loads menu textures and replaces itself with SetScene.
 */
package com.meltalin.DrinkByWiEngine.Scene;

import cn.cmgame.billing.api.GameInterface;

import com.meltalin.DrinkByWiEngine.Manager.GameProcessManager;
import com.meltalin.DrinkByWiEngine.Manager.SoundManager;
import com.meltalin.DrinkByWiEngine.Manager.ToolManager;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.utils.PrefUtil;
import com.wiyun.engine.utils.TargetSelector;

/**
 * @desc 游戏开始场景.游戏开始的时候，先加载图片，加载完成后进入菜单。
 */
public class StartScene extends BaseScene {

	public StartScene() {
		super();
		addBg("adefault.jpg");

		// The pref defaults to true when unset and is cleared after the grant, so only the first
		// launch receives it.
		boolean isFirstPlayGame = PrefUtil.getBoolPref("isFirstPlayGame", true);
		if (isFirstPlayGame) {
			ToolManager toolManager = ToolManager.getInstance();
			toolManager.addUserDollarCount(100);
			toolManager.addDelayTimeCount(1);
			toolManager.addPassCount(1);
			PrefUtil.setBoolPref("isFirstPlayGame", false);
		}

		SoundManager.isOpenSound = GameInterface.isMusicEnabled();

		GameProcessManager.getInstance().loadMenuTextures(
				new GameProcessManager.OnLoadTextureListener() {
					@Override
					public void onStartLoad() {
					}

					@Override
					public void onLoading(int progress) {
					}

					@Override
					public void onEndLoad() {
						// The scene change runs once through the scene's scheduler rather than
						// directly inside the loader callback.
						scheduleOnce(new TargetSelector(StartScene.this,
								"gotoMenuScene", null));
					}
				});
	}

	public void gotoMenuScene() {
		Director.getInstance().replaceScene(new SetScene());
	}

}
