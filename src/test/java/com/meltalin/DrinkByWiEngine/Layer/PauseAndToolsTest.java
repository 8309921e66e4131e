/*
 * Drives one cola round using RoundTest's helpers. It checks the first-play guides, the delay and
 * pass items with their purchase fallbacks, and buying coins when the bottle is used with none
 * left. It also covers the pause menu and the pay dialog. GameInterface.setPaidForTest decides
 * whether a billing request succeeds, and TOOLS is the shared ToolManager whose counts are read
 * after each tap. frozen always spends 120 frames, so each call costs a running round 2 s, and the
 * expected clock values below allow for that.
 */
package com.meltalin.DrinkByWiEngine.Layer;

import static com.meltalin.DrinkByWiEngine.Layer.RoundTest.*;
import static org.junit.Assert.*;

import android.app.Dialog;

import cn.cmgame.billing.api.GameInterface;

import com.meltalin.DrinkByWiEngine.GameHost;
import com.meltalin.DrinkByWiEngine.Manager.ToolManager;
import com.meltalin.DrinkByWiEngine.PayDialog;
import com.meltalin.DrinkByWiEngine.Scene.MenuScene;
import com.meltalin.DrinkByWiEngine.Scene.ResultScene;
import com.meltalin.DrinkByWiEngine.Scene.ShopScene;
import com.meltalin.DrinkByWiEngine.Util.VideoPlayer;
import com.meltalin.drink.R;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.utils.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PauseAndToolsTest {
	/**
	 * The same ToolManager instance that the game mutates, so its counts reflect each tap at once.
	 */
	static final ToolManager TOOLS = ToolManager.getInstance();

	/** True when the round's countdown stands still for 2 s. */
	static boolean frozen(GameLayer g) {
		// 120 frames of 17 ms; a running clock drops by 2 in that span.
		int t = g.time;
		GameHost.step(120);
		return g.time == t;
	}


	@Test
	public void guidesShowUntilTheFirstPressAndPourThenPassDismisses() {
		// With the guides unseen, the first guide shows and both tool buttons stay disabled.
		GameLayer g = enterRound(false);
		assertTrue(g.promptLayer1.isVisible());
		assertFalse(g.btnDelay.isEnabled() || g.btnPass.isEnabled());
		// isVideoPause turning true marks the end of the game video's first pass; from then on the
		// clock holds while the guide waits.
		assertTrue("the game video's first pass ends",
				GameHost.runUntil(() -> VideoPlayer.getInstance().isVideoPause, 10000));
		assertTrue(frozen(g));
		assertTrue(g.promptLayer1.isVisible());
		// A zero-fill pour: release as soon as the bottle has tilted.
		pour(g, 0);
		assertFalse(g.promptLayer1.isVisible());
		assertTrue(g.btnDelay.isEnabled() && g.btnPass.isEnabled());
		assertTrue(PrefUtil.getBoolPref("isHasPlayGameStep1", false));
		assertFalse(g.promptLayer2.isVisible());
		// This 2 s sample runs the clock; by its end the second guide has appeared and the bottle
		// is disabled.
		assertFalse("runs again", frozen(g));
		assertTrue(g.promptLayer2.isVisible());
		assertFalse(g.spWine.isEnabled());
		assertTrue(frozen(g));
		// btnPass1 sits on the second guide; using it spends the single starting pass item and
		// wins the round.
		GameHost.tap(g.btnPass1);
		GameHost.step(2);
		assertTrue(PrefUtil.getBoolPref("isHasPlayGameStep2", false));
		assertEquals(0, TOOLS.getPassCount());
		assertTrue(GameHost.scene() instanceof ResultScene);
	}

	@Test
	public void delayAddsAMinuteFromAnItemElseFromPurchase003() {
		GameLayer g = enterRound(true);
		int t = g.time;
		GameHost.tap(g.btnDelay);
		// The one starting delay item is used first.
		assertEquals(0, TOOLS.getDelayTimeCount());
		GameHost.step(60);
		assertTrue("not before its animation", g.time <= t);
		GameHost.step(60);
		// Trace: the clock reads t at the tap, 120 frames take 2 s, and the 60 s arrive once after
		// the animation, giving t - 2 + 60.
		assertEquals(t - 2 + 60, g.time);
		t = g.time;
		GameHost.tap(g.btnDelay);
		GameHost.step(120);
		// With no item and billing failing, only the 2 s elapse.
		assertEquals("unpaid gives nothing", t - 2, g.time);
		assertEquals(0, TOOLS.getDelayTimeCount());
		GameInterface.setPaidForTest(true);
		GameHost.tap(g.btnDelay);
		GameHost.step(120);
		assertEquals(5, TOOLS.getDelayTimeCount());
		// The paid tap leaves 5 items, and t lost 4 s over the two 120-frame waits since it was
		// taken.
		assertEquals(t - 4 + 60, g.time);
	}

	@Test
	public void passWinsWithAnItemElseWithPurchase004() {
		GameLayer g = enterRound(true);
		GameHost.tap(g.btnPass);
		// The starting pass item wins the round at once.
		GameHost.step(1);
		assertEquals(0, TOOLS.getPassCount());
		assertTrue(GameHost.scene() instanceof ResultScene);
		// 120 frames return from the result scene to the next round's layer; 242 more pass its
		// 3-2-1-Go.
		GameHost.step(120);
		g = layer();
		GameHost.step(242);
		GameHost.tap(g.btnPass);
		GameHost.step(10);
		// Unpaid with no item: the same layer remains and nothing is won.
		assertSame("unpaid gives nothing", g, layer());
		GameInterface.setPaidForTest(true);
		GameHost.tap(g.btnPass);
		GameHost.step(3);
		// The paid purchase leaves 2 pass items after one is spent, and the round is won.
		assertEquals(2, TOOLS.getPassCount());
		assertTrue(GameHost.scene() instanceof ResultScene);
	}

	@Test
	public void bottleWithoutCoinsSells6000ElseLosesTheRound() {
		GameLayer g = enterRound(true);
		// With no coins and billing paid, the pour buys 6000 coins instead of tilting the bottle
		// (isLong stays false).
		TOOLS.reduceUserDollarCount(coins());
		GameInterface.setPaidForTest(true);
		pour(g, 0);
		assertEquals(6000, coins());
		assertFalse(g.spWine.isLong);
		TOOLS.reduceUserDollarCount(6000);
		GameInterface.setPaidForTest(false);
		// A tap rather than a hold: with no coins and billing unpaid the round is lost, and 120
		// frames later the girl menu shows.
		float[] c = GameHost.center(g.spWine);
		GameHost.tap(c[0], c[1]);
		GameHost.step(3);
		assertTrue(GameHost.scene() instanceof ResultScene);
		GameHost.step(120);
		assertTrue(GameHost.scene() instanceof MenuScene);
	}

	/**
	 * Opens the pause panel, checks that the clock holds, and returns child i of the panel. The
	 * test below uses 1 to leave, 2 to restart, 3 for the shop and 4 to close.
	 */
	static Node pauseButton(GameLayer g, int i) {
		GameHost.tap(g.btnPause);
		assertTrue(frozen(g));
		return g.pauseLayer.getChildren().get(0).getChildren().get(i);
	}

	/**
	 * The latest dialog must be a showing PayDialog. Either button closes it, and 2 frames then
	 * let the game react.
	 */
	static void answer(boolean confirm) {
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d instanceof PayDialog && d.isShowing());
		d.findViewById(confirm ? R.id.confirm : R.id.cancel).performClick();
		assertFalse(d.isShowing());
		GameHost.step(2);
	}

	@Test
	public void pauseMenuClosesRestartsShopsAndLeaves() {
		GameLayer g = enterRound(true);
		GameHost.tap(pauseButton(g, 4));
		assertFalse("close resumes", frozen(g));
		// Restart asks through a PayDialog; cancelling resumes the same round.
		GameHost.tap(pauseButton(g, 2));
		answer(false);
		assertFalse("cancel resumes", frozen(g));
		GameHost.tap(pauseButton(g, 2));
		answer(true);
		// Confirming builds a new GameLayer with 60 s on the clock.
		assertNotSame("restarted", g, layer());
		g = layer();
		assertEquals(60, g.time);
		GameHost.step(242);
		assertEquals("game.mp4", video());
		// A pour off the line plays lose_one.mp4 and disables the bottle until that 1.5 s video
		// ends, which 120 frames cover.
		pour(g, stepsTo(g, false));
		assertEquals("lose_one.mp4", video());
		assertFalse(g.spWine.isEnabled());
		GameHost.step(120);
		assertTrue("usable after the verdict video", g.spWine.isEnabled());
		GameHost.tap(pauseButton(g, 3));
		GameHost.step(2);
		// The shop pushes ShopScene; back returns to the same layer, still paused.
		assertTrue(GameHost.scene() instanceof ShopScene);
		GameHost.back();
		GameHost.step(2);
		assertSame(g, layer());
		assertTrue("still paused", frozen(g));
		// Child 1 asks to leave; confirming returns to the girl menu.
		GameHost.tap(g.pauseLayer.getChildren().get(0).getChildren().get(1));
		answer(true);
		assertTrue(GameHost.scene() instanceof MenuScene);
	}

	@Test
	public void payDialogConfirmWithoutCallbackStays() {
		GameHost.start();
		// Built with no callback: confirm leaves the dialog open, and only cancel closes it.
		PayDialog d = new PayDialog(GameHost.activity, R.style.MyDialog, 1);
		d.show();
		d.findViewById(R.id.confirm).performClick();
		assertTrue(d.isShowing());
		d.findViewById(R.id.cancel).performClick();
		assertFalse(d.isShowing());
	}
}
