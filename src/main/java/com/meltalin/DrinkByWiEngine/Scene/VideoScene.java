package com.meltalin.DrinkByWiEngine.Scene;

import com.meltalin.DrinkByWiEngine.Manager.GameProcessManager;
import com.meltalin.DrinkByWiEngine.Manager.ResourceManager;
import com.meltalin.DrinkByWiEngine.Util.VideoPlayer;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;
import com.wiyun.engine.utils.ZwoptexManager;

/**
 * Plays the reward video with a back button. Leaving by the button or by the video ending both
 * send TASK_REWARDVIDEOEND, while the system back key sends TASK_STOPVIDEO instead.
 */
public class VideoScene extends BaseScene {

	private final int BTN_BACK = 1;
	private WYSize wyWindowSize;
	ResourceManager resMgr;
	GameProcessManager gpMgr;

	public VideoScene() {
		super();
		resMgr = ResourceManager.getInstance();
		wyWindowSize = Director.getInstance().getWindowSize();

		Sprite spback = ZwoptexManager.makeSprite("bt_back.png");
		Sprite spback_click = ZwoptexManager.makeSprite("bt_back_c.png");
		Button btnBack = Button.make(spback, spback_click, null, null,
				new TargetSelector(this, "btnClick(int)",
						new Object[] { BTN_BACK }));
		btnBack.setPosition(btnBack.getWidth() / 2 + ResourceManager.DP(5),
				wyWindowSize.height - btnBack.getHeight() / 2 - ResourceManager.DP(5));

		addChild(btnBack);

		VideoPlayer videoPlayer = VideoPlayer.getInstance();
		// The pause flag is cleared before playback starts, so a pause left over from an earlier
		// video does not carry into this one.
		videoPlayer.isVideoPause = false;

		gpMgr = GameProcessManager.getInstance();
		gpMgr.processVideo(GameProcessManager.TASK_REWARDVIDEO,
				new GameProcessManager.GPVideoListener() {

					@Override
					public void videoBegin(int videoIndex) {

					}

					@Override
					public void videoEnd(int videoIndex) {
						gpMgr.processVideo(GameProcessManager.TASK_REWARDVIDEOEND, null);
					}
				});
		autoRelease(true);

	}
	
	@Override
	protected boolean onBackButton() 
	{
		// TASK_STOPVIDEO is sent before the base class handles the back key, and that result is
		// returned unchanged.
		gpMgr.processVideo(GameProcessManager.TASK_STOPVIDEO,null);
		return super.onBackButton();
	}

	public void btnClick(int type) {
		switch (type) {
		case BTN_BACK:
			gpMgr.processVideo(GameProcessManager.TASK_REWARDVIDEOEND,null);
			break;
		default:
			break;
		}

	}

}
