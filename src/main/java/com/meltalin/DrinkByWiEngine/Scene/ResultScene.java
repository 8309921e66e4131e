/*
 * Starts the GameProcessManager video for the given event, with the caller's listener, as soon as
 * it is built. The scene adds no nodes of its own.
 */
package com.meltalin.DrinkByWiEngine.Scene;

import com.meltalin.DrinkByWiEngine.Manager.GameProcessManager;
import com.meltalin.DrinkByWiEngine.Manager.ResourceManager;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.types.WYSize;

public class ResultScene extends BaseScene {
	ResourceManager resMgr;
	private WYSize wyWindowSize;
	GameProcessManager gpMgr;
	
	public ResultScene(int eventID, GameProcessManager.GPVideoListener listener) {
		gpMgr = GameProcessManager.getInstance();
		resMgr = ResourceManager.getInstance();
		wyWindowSize = Director.getInstance().getWindowSize();
		
		gpMgr.processVideo(eventID, listener);
		autoRelease(true);
	}

	@Override
	protected boolean onBackButton() {
		return true;
	}
}
