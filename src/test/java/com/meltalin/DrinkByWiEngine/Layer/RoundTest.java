/*
 * Helpers and tests that play girl 1's rounds through real touches. start and fromMenu reach a
 * GameLayer, pour holds the bottle for a set number of fills, stepsTo finds how many fills land
 * inside or outside the target line, and video reads the playing file's name from the shadow
 * MediaPlayer. The tests cover winning and losing a round, running out of time, the reward flags
 * for rounds 3 to 6, and the picture verdicts used on a Samsung brand. PauseAndToolsTest imports
 * these helpers statically, so the frame counts shared by both files must stay valid: 3 for a
 * scene change, 242 for the countdown and 120 for a 1.5 s video.
 */
package com.meltalin.DrinkByWiEngine.Layer;

import static org.junit.Assert.*;

import android.media.MediaPlayer;
import android.os.Build;
import android.view.MotionEvent;

import com.meltalin.DrinkByWiEngine.Entity.GirlRoundInfo;
import com.meltalin.DrinkByWiEngine.GameHost;
import com.meltalin.DrinkByWiEngine.Manager.RoundInfoManager;
import com.meltalin.DrinkByWiEngine.Manager.ToolManager;
import com.meltalin.DrinkByWiEngine.Scene.ChooseWineScene;
import com.meltalin.DrinkByWiEngine.Scene.MenuScene;
import com.meltalin.DrinkByWiEngine.Scene.ResultScene;
import com.meltalin.DrinkByWiEngine.Util.VideoPlayer;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.utils.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RoundTest {
	/** Starts the game, then plays girl 1's round 1 (cola), past the 3-2-1-Go. */
	static GameLayer enterRound(boolean guidesSeen) {
		start(guidesSeen);
		return fromMenu(1);
	}

	/** Starts the game with the guides seen or not and opens the girl menu. */
	static void start(boolean guidesSeen) {
		// The guide flags are written after GameHost.start resets the statics and before any round
		// reads them.
		GameHost.start();
		PrefUtil.setBoolPref("isHasPlayGameStep1", guidesSeen);
		PrefUtil.setBoolPref("isHasPlayGameStep2", guidesSeen);
		GameHost.openGirlMenu();
	}

	/** From the girl menu: start girl 1, pick round n's drink, wait out the 3-2-1-Go. */
	static GameLayer fromMenu(int round) {
		MenuLayer menu = (MenuLayer) child(GameHost.scene(), MenuLayer.class);
		// btnStartGame is private, so it is read by reflection.
		GameHost.tap((Node) ReflectionHelpers.getField(menu, "btnStartGame"));
		GameHost.step(3);
		assertTrue(GameHost.scene() instanceof ChooseWineScene);
		// The drink buttons sit in the scene's third child. Round 1 is index 0 and round n ≥ 2 is
		// 2n - 3: round 2 gives 1, round 3 gives 3.
		GameHost.tap(GameHost.scene().getChildren().get(2).getChildren().get(round == 1 ? 0 : 2 * round - 3));
		// 242 frames of 17 ms, about 4.1 s, cover the 3-2-1-Go.
		GameHost.step(242);
		return layer();
	}

	static Node child(Node parent, Class<?> type) {
		// First child of the given class, or null if there is none.
		return parent.getChildren().stream().filter(type::isInstance).findFirst().orElse(null);
	}

	static GameLayer layer() {
		return (GameLayer) child(GameHost.scene(), GameLayer.class);
	}

	static int coins() {
		return ToolManager.getInstance().getUserDollarCount();
	}

	/** The video playing (file name), or null. */
	static String video() {
		// The private player is read by reflection; a paused or finished player counts as no
		// video.
		MediaPlayer mp = ReflectionHelpers.getField(VideoPlayer.getInstance(), "mediaPlayer");
		if (mp == null || !mp.isPlaying())
			return null;
		String s = ReflectionHelpers.getField(Shadows.shadowOf(mp).getDataSource(), "dataSource");
		// Keeps what follows the last slash: a path ending in /girl1/win_one.mp4 gives
		// win_one.mp4.
		return s.substring(s.lastIndexOf('/') + 1);
	}

	static String result(GameLayer g) {
		return g.spWine.spResult.getTexture().getName();
	}

	/** Holds the bottle through `steps` 0.2 s fills after the tilt (-1: until the cup breaks), then lets go. */
	static void pour(GameLayer g, int steps) {
		float[] c = GameHost.center(g.spWine);
		GameHost.touch(MotionEvent.ACTION_DOWN, c[0], c[1]);
		// Target percent is the cup's starting ratio plus 4 per fill; cupRatio 0.3 with 2 fills
		// gives 38.
		float level = g.cupRatio * 100 + 4 * steps;
		// Steps until the bottle is tilted and has reached the target, or, for -1, until a broken
		// cup exists. 400 frames (6.8 s) bound the wait, and 0.01 absorbs float error.
		for (int i = 0; i < 400 && !(steps < 0 ? g.spBrokenCup != null : g.spWine.isLong && g.spWine.percent >= level - 0.01f); i++)
			GameHost.step(1);
		GameHost.touch(MotionEvent.ACTION_UP, c[0], c[1]);
		GameHost.step(1);
	}

	/** The fewest 0.2 s fills that bring the cup's level (less its 9% foot) inside the line's height, or outside. */
	static int stepsTo(GameLayer g, boolean inside) {
		// For each k from 0 to 12, compares the fill height less 9% of the goblet with the line's
		// centre; within half the line's height counts as inside. The 0.5 px margin keeps a
		// borderline k out of both answers. Example: h 200, cupRatio 0.3, k 2 gives 76 - 18 = 58;
		// a line at 60 with height 10 gives 2 - 5 = -3, so inside.
		float h = g.progressGoblet.getHeight();
		for (int k = 0; k <= 12; k++)
			if (Math.abs(h * (g.cupRatio + 0.04f * k) - h * 0.09f - g.spLine.getPositionY()) - g.spLine.getHeight() / 2 < (inside ? -0.5f : 0.5f) == inside)
				return k;
		// No k up to 12 fits, so no valid pour exists for this layout.
		throw new AssertionError();
	}

	@Test
	public void roundIsWonByFillsOnTheLineThenTheNextRoundCharges() {
		GameLayer g = enterRound(true);
		assertEquals(60, g.time);
		// 125 frames, about 2.1 s, take the clock from 60 to 58.
		GameHost.step(125);
		assertEquals(58, g.time);
		int k = stepsTo(g, true);
		pour(g, k);
		assertTrue(result(g), result(g).endsWith("great.png"));
		assertEquals("win_one.mp4", video());
		GameHost.step(12);
		// Within 12 frames the goblet bar shows the poured level.
		assertEquals(g.cupRatio * 100 + 4 * k, g.progressGoblet.getPercentage(), 0.01f);
		GameHost.step(120);
		// The timer bar reads 50 after the first win, and the failure and the break below leave it
		// there.
		assertEquals(50, g.progressTimer.getPercentage(), 0.01f);
		assertEquals("round 1 costs nothing", 100, coins());

		pour(g, stepsTo(g, false));
		assertTrue(result(g), result(g).endsWith("failed.png"));
		assertEquals("lose_one.mp4", video());
		GameHost.step(120);
		assertEquals(50, g.progressTimer.getPercentage(), 0.01f);

		pour(g, -1);
		assertEquals("13 fills of 4 pass 100, the next breaks the cup", g.cupRatio * 100 + 52, g.spWine.percent, 0.01f);
		assertEquals("tilted", -100, g.spWine.getRotation(), 0.01f);
		assertNotNull(g.spBrokenCup);
		assertFalse(g.spLine.isVisible());
		GameHost.step(80);
		// 80 frames later the broken cup is gone and the line shows again.
		assertNull(g.spBrokenCup);
		assertTrue(g.spLine.isVisible());
		assertEquals(50, g.progressTimer.getPercentage(), 0.01f);

		pour(g, stepsTo(g, true));
		// The second good pour ends the round: one of three win videos plays, and girlPass1
		// records one round passed.
		assertTrue(GameHost.runUntil(() -> GameHost.scene() instanceof ResultScene, 5000));
		GameHost.step(5);
		assertTrue(video(), video().matches("win_all[123]\\.mp4"));
		assertEquals(1, PrefUtil.getIntPref("girlPass1", 0));
		GameHost.step(120);
		g = layer();
		assertEquals(2, g.round);
		GameHost.step(242);
		pour(g, 0);
		// The drink's charge has landed 70 frames after the pour.
		GameHost.step(70);
		assertEquals("round 2's drink costs 10", 90, coins());
	}

	@Test
	public void timeRunningOutLosesBackToTheGirlMenu() {
		GameLayer g = enterRound(true);
		// 3540 frames, about 60.2 s, bring the clock to 0; the result scene comes only after 62
		// more frames.
		GameHost.step(3540);
		assertEquals(0, g.time);
		assertFalse(GameHost.scene() instanceof ResultScene);
		GameHost.step(62);
		assertTrue(GameHost.scene() instanceof ResultScene);
		GameHost.step(5);
		assertEquals("lose_all.mp4", video());
		GameHost.step(120);
		assertTrue(GameHost.scene() instanceof MenuScene);
	}

	@Test
	public void roundsThreeAndSixGiveTheRewards() {
		start(true);
		// girlPass1 = 2 opens round 3; three extra pass items plus the starting one cover rounds 3
		// to 6.
		PrefUtil.setIntPref("girlPass1", 2);
		ToolManager.getInstance().addPassCount(3);
		GameLayer g = fromMenu(3);
		GirlRoundInfo girl = RoundInfoManager.getInstance().getCurRoundInfo();
		for (int round = 3; round <= 6; round++) {
			assertEquals(round, g.round);
			// The picture and next-round flags turn on once round 3 is passed; the reward video
			// flag turns on only after round 6.
			assertEquals(round > 3, girl.getRewardPic());
			assertEquals(round > 3, girl.getOpensNextRound());
			GameHost.tap(g.btnPass);
			GameHost.step(120);
			assertEquals(round == 6, girl.getRewardVideo());
			g = layer();
			GameHost.step(242);
		}
		// Passing round 6 returns to the girl menu.
		assertTrue(GameHost.scene() instanceof MenuScene);
	}

	@Test
	public void onSamsungTheVerdictIsAPicture() throws Exception {
		// The brand is set before the start, so the game shows verdicts as jpeg backgrounds and
		// plays no video.
		ReflectionHelpers.setStaticField(Build.class, "BRAND", "samsung");
		GameLayer g = enterRound(true);
		Sprite bg = ReflectionHelpers.getField(GameHost.scene(), "spFull");
		assertTrue(bg.getTexture().getName().endsWith("game.jpeg"));
		pour(g, stepsTo(g, true));
		assertTrue(result(g).endsWith("great.png"));
		assertTrue(bg.getTexture().getName().endsWith("win_one.jpeg"));
		assertNull(video());
		// 70 frames later the game picture is back.
		GameHost.step(70);
		assertTrue(bg.getTexture().getName().endsWith("game.jpeg"));
		pour(g, stepsTo(g, false));
		assertTrue(bg.getTexture().getName().endsWith("lose_one.jpeg"));
		assertNull(video());
	}
}
