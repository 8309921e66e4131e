/*
 * Drives the girl-selection menu under Robolectric and checks the three ways Start can end.
 * openMenu must run first: it launches the game, opens the girl menu and stores its MenuLayer in
 * m, which the other helpers read. girl(i) picks the i-th girl button in the scrolling strip, and
 * startGirl(i) selects that girl, then taps Start. The tests set the unlock flags, the purchase
 * flag and the billing answer before Start. A free or bought girl opens ChooseWineScene, a locked
 * or unpaid girl leaves MenuScene in place, and a failed pack download brings the menu back.
 */
package com.meltalin.DrinkByWiEngine.Layer;

import static com.meltalin.DrinkByWiEngine.GameHost.*;
import static org.junit.Assert.*;

import cn.cmgame.billing.api.GameInterface;

import com.meltalin.DrinkByWiEngine.Manager.GameProcessManager;
import com.meltalin.DrinkByWiEngine.Manager.RoundInfoManager;
import com.meltalin.DrinkByWiEngine.Scene.ChooseWineScene;
import com.meltalin.DrinkByWiEngine.Scene.MenuScene;
import com.meltalin.DrinkByWiEngine.Util.FileUtil;
import com.tendcloud.tenddata.TCAgent;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.utils.PrefUtil;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.GirlPackServer;

@RunWith(RobolectricTestRunner.class)
public class StartGirlTest {
	MenuLayer m;

	/** Main menu's Start, then the girl menu's layer. */
	void openMenu() throws Exception {
		start();
		m = (MenuLayer) RoundTest.child(openGirlMenu(), MenuLayer.class);
	}

	Node girl(int i) {
		// Only Button children are counted, so a non-button child of the strip, such as the
		// highlight, does not shift the index; index 0 is the first girl.
		return m.scrollableLayer.getChildren().stream().filter(n -> n instanceof Button).collect(Collectors.toList()).get(i);
	}

	/** The pulsing Start button. */
	void startGirl(int i) {
		tap(girl(i));
		// Start is found as the first Button that is running an action, not by its position; if no
		// button is animating, get() throws and the test fails there.
		tap(m.getChildren().stream().filter(n -> n instanceof Button && n.hasRunningAction()).findFirst().get());
	}

	boolean dialogShown() {
		// A LoadingDialogLayer or a ColorLayer among the menu layer's children counts as a dialog
		// being up.
		return m.getChildren().stream().anyMatch(n -> n instanceof LoadingDialogLayer || n instanceof ColorLayer);
	}

	@Test
	public void startGirl() throws Exception {
		openMenu();
		startGirl(0);
		step(2);
		assertTrue(scene() instanceof ChooseWineScene);
		back();
		step(2);
		assertTrue(scene() instanceof MenuScene);

		// Girl index 1 needs the first round's open flag and a paid billing answer; with both, her
		// pack is fetched and unpacked into girl2/, and its zip is deleted afterwards.
		PrefUtil.setBoolPref("isOPENNEXTRound1", true);
		GameInterface.setPaidForTest(true);
		startGirl(1);
		assertTrue(runUntil(() -> scene() instanceof ChooseWineScene, 20000));
		// Exactly one IapU1 event shows that the purchase was logged once; the progress label
		// ending at 100% shows that the loading dialog ran to completion.
		assertEquals(1, Collections.frequency(TCAgent.events, "IapU1"));
		assertTrue(PrefUtil.getBoolPref("is_buy_last", false));
		assertEquals("100%", GameProcessManager.getInstance().loadingDialogLayer.lbProgress.getText());
		assertTrue(new File(FileUtil.getUnzipDir() + "girl2/bg_drink.jpg").isFile());
		assertFalse(new File(FileUtil.getUnzipDir() + "girl2.zip").exists());
		back();
		step(2);
		assertTrue(scene() instanceof MenuScene);
	}

	@Test
	public void girlLockAndOneTimePurchase() throws Exception {
		openMenu();
		startGirl(1);
		step(3);
		// With the open flag unset, the locked girl only shows this prompt, with no loading dialog
		// and no change of scene.
		assertEquals("前面的姐妹喝醉了,再来找我吧.", m.touchLayer.lbPrompt.getText());
		assertTrue(scene() instanceof MenuScene);
		assertFalse(dialogShown());

		PrefUtil.setBoolPref("isOPENNEXTRound1", true);
		startGirl(1); // billing answers unpaid
		step(5);
		assertTrue(scene() instanceof MenuScene);
		assertFalse(dialogShown());
		// After the unpaid answer, is_buy_last stays false and no purchase event is logged.
		assertFalse(PrefUtil.getBoolPref("is_buy_last", false));
		assertFalse(TCAgent.events.contains("IapU1"));

		// Once bought, a later girl starts without asking (billing still unpaid).
		PrefUtil.setBoolPref("is_buy_last", true);
		// With is_buy_last already true, girl index 2 skips billing, so her pack downloads into
		// girl3 even though billing still answers unpaid.
		PrefUtil.setBoolPref("isOPENNEXTRound2", true);
		startGirl(2);
		assertTrue(runUntil(() -> scene() instanceof ChooseWineScene, 20000));
		assertTrue(FileUtil.isExist("girl3"));
	}

	@Test
	public void failedDownloadGivesMenuBack() throws Exception {
		openMenu();
		PrefUtil.setBoolPref("isOPENNEXTRound1", true);
		PrefUtil.setBoolPref("is_buy_last", true);
		// The broken flag makes the pack download fail; the finally block clears it so later tests
		// get a working server.
		GirlPackServer.broken = true;
		try {
			startGirl(1);
			assertTrue(runUntil(this::dialogShown, 1000));
			// The menu layer is disabled while the loading dialog is up, so no second Start can be
			// tapped during a download.
			assertFalse(m.isEnabled());
			// Waits until a toast has been shown and the dialog has gone, which marks the end of
			// the failure handling.
			assertTrue(runUntil(() -> ShadowToast.getTextOfLatestToast() != null && !dialogShown(), 20000));
		} finally {
			GirlPackServer.broken = false;
		}
		assertEquals("资源下载失败，请检查网络", ShadowToast.getTextOfLatestToast());
		// A failed download leaves neither the unpacked folder nor the zip behind, so a later try
		// starts from nothing.
		assertFalse(new File(FileUtil.getUnzipDir() + "girl2").exists());
		assertFalse(new File(FileUtil.getUnzipDir() + "girl2.zip").exists());
		step(5);
		assertTrue(scene() instanceof MenuScene);
		assertTrue(m.isEnabled());
		tap(girl(0));
		// Selecting girl 0 after the failure proves that the re-enabled menu takes touches again.
		assertEquals(0, RoundInfoManager.getInstance().getCurRoundInfoIndex());
	}
}
