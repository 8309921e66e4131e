/*
 * Launches the game once, prints the running scene and the player's coin, delay and pass counts,
 * then fails unless the main menu, SetScene, is running.
 */
package com.meltalin.DrinkByWiEngine;

import static org.junit.Assert.assertTrue;

import com.meltalin.DrinkByWiEngine.Manager.ToolManager;
import com.meltalin.DrinkByWiEngine.Scene.SetScene;
import com.wiyun.engine.nodes.Director;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: `mvn -B test -Dtest=StartGame` launches the game and waits for the main menu. */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void start() {
		GameHost.start();
		Object scene = Director.getInstance().getRunningScene();
		ToolManager tools = ToolManager.getInstance();
		// The null check lets the line print even when no scene came up, before the assertion
		// reports the failure.
		System.out.println("Running scene: " + (scene == null ? null : scene.getClass().getName())
				+ "; coins " + tools.getUserDollarCount() + ", delays " + tools.getDelayTimeCount()
				+ ", passes " + tools.getPassCount());
		assertTrue("the main menu never came", scene instanceof SetScene);
	}
}
