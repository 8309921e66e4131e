/*
 * Exercises the shop's purchases, the coin-rain result layer, the reward photo viewer and the two
 * video scenes. buttons collects Buttons in tree order, and the tests tap them by index. player
 * reads VideoPlayer's private MediaPlayer through reflection, where null means the player has been
 * released. fling builds a swipe from real MotionEvents, because the GameHost touch helper gives a
 * down time of 0. openShop and openGirlMenu each relaunch the game, so every test starts from the
 * main menu.
 */
package com.meltalin.DrinkByWiEngine.Scene;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;

import cn.cmgame.billing.api.GameInterface;

import com.meltalin.DrinkByWiEngine.GameHost;
import com.meltalin.DrinkByWiEngine.Layer.ShopResultLayer;
import com.meltalin.DrinkByWiEngine.Manager.RoundInfoManager;
import com.meltalin.DrinkByWiEngine.Manager.ToolManager;
import com.meltalin.DrinkByWiEngine.Util.FileUtil;
import com.meltalin.DrinkByWiEngine.Util.VideoPlayer;
import com.tendcloud.tenddata.TCAgent;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ShopAndRewardsTest {
	/** Buttons under a node, in tree order. */
	static List<Button> buttons(Node n) {
		// Depth-first walk: a non-button child is searched, but a Button's own children are not.
		List<Button> l = new ArrayList<>();
		for (Node c : n.getChildren())
			if (c instanceof Button)
				l.add((Button) c);
			else
				l.addAll(buttons(c));
		return l;
	}

	static MediaPlayer player() throws Exception {
		// mediaPlayer is private in VideoPlayer, so it is read through reflection; null means no
		// player is held.
		Field f = VideoPlayer.class.getDeclaredField("mediaPlayer");
		f.setAccessible(true);
		return (MediaPlayer) f.get(VideoPlayer.getInstance());
	}

	static ShopScene openShop() {
		GameHost.start();
		// The tap is given in screen coordinates at the shop button's place on the main menu.
		GameHost.tap(400, 480 * 0.35f); // main menu's Shop
		GameHost.step(2);
		assertTrue(GameHost.scene() instanceof ShopScene);
		return (ShopScene) GameHost.scene();
	}

	/** The girl menu, with girl 1's reward flags set as her rounds set them. */
	static MenuScene openGirlMenu() {
		GameHost.start();
		// Both reward flags are set first, so the girl menu's photo and video buttons open their
		// scenes.
		RoundInfoManager.getInstance().girlInfoList.get(0).setRewardPic();
		RoundInfoManager.getInstance().girlInfoList.get(0).setRewardVideo();
		return GameHost.openGirlMenu();
	}

	@Test
	public void shopBuysFourItemsOnlyWhenPaid() {
		ShopScene shop = openShop();
		ToolManager t = ToolManager.getInstance();
		List<Button> b = buttons(shop); // back, then the four cards' buy buttons
		int coins = t.getUserDollarCount(), delays = t.getDelayTimeCount(), passes = t.getPassCount();
		for (int i = 1; i <= 4; i++) {
			GameHost.tap(b.get(i));
			GameHost.step(3);
		}
		// Billing answers unpaid by default, so four buy taps change no count and log no event.
		assertEquals(Arrays.asList(coins, delays, passes),
				Arrays.asList(t.getUserDollarCount(), t.getDelayTimeCount(), t.getPassCount()));
		assertTrue(TCAgent.events.isEmpty());

		GameInterface.setPaidForTest(true);
		for (int i = 1; i <= 4; i++) {
			GameHost.tap(b.get(i));
			GameHost.step(3);
		}
		// Once paid, the four items together add 8000 coins, 6 delays and 3 passes, and log Iap1,
		// Iap2, Iap3 and Iap5 in tap order.
		assertEquals(Arrays.asList(coins + 8000, delays + 6, passes + 3),
				Arrays.asList(t.getUserDollarCount(), t.getDelayTimeCount(), t.getPassCount()));
		assertEquals(Arrays.asList("Iap1", "Iap2", "Iap3", "Iap5"), TCAgent.events);
		GameHost.tap(b.get(0));
		GameHost.step(2);
		assertTrue(GameHost.scene() instanceof SetScene);
	}

	@Test
	public void coinRainFallsInRowsThenGivesTheShopBack() {
		ShopScene shop = openShop();
		ShopResultLayer rain = new ShopResultLayer(shop, ShopResultLayer.COIN2000);
		rain.show();
		GameHost.step(20);
		assertSame(shop, rain.getParent());
		assertFalse(shop.isEnabled());
		// The shop is disabled while coins fall, so the back tap is ignored.
		GameHost.tap(buttons(shop).get(0)); // back is blocked while coins fall
		GameHost.step(2);
		assertSame(shop, GameHost.scene());

		GameHost.step(70); // all 121 coins have landed; the layer waits 1 s
		List<Node> coins = rain.getChildren();
		assertEquals(121, coins.size());
		TreeSet<Float> rows = new TreeSet<>();
		for (Node c : coins)
			rows.add(c.getPositionY());
		float h = coins.get(0).getHeight();
		// The lowest row rests half a coin height above the bottom, and the coins form more than
		// one row, all below y 480.
		assertEquals(h / 2, rows.first(), 0.01f);
		assertTrue("rows " + rows, rows.size() > 1 && rows.last() < 480);

		GameHost.step(70);
		// After the wait the layer removes itself and re-enables the shop, so back works again.
		assertNull(rain.getParent());
		assertTrue(shop.isEnabled());
		GameHost.tap(buttons(shop).get(0));
		GameHost.step(2);
		assertTrue(GameHost.scene() instanceof SetScene);
	}

	/** A swipe at GL height 360 with real event times (GameHost.touch gives down time 0: GestureDetector would see a long press). */
	static void fling(float from, float to) {
		long down = SystemClock.uptimeMillis();
		for (int i = 0; i <= 5; i++) {
			// Event 0 is the down, events 1 to 4 are moves and event 5 is the up. x advances in
			// quarters and then stays put: from 600 to 200 it gives 600, 500, 400, 300, 200, 200.
			int a = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// y 120 in view coordinates is GL height 360 on a 480-high surface.
			MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), a, from + (to - from) * Math.min(i, 4) / 4, 120, 0);
			GameHost.activity.mGLView.dispatchTouchEvent(e);
			e.recycle();
			// A frame runs after the down and after each of the first three moves, so the detector
			// sees time pass between events.
			if (i < 4)
				GameHost.step(1);
		}
		GameHost.step(45); // the 0.6 s slide
	}

	static void shows(PhotoScene p, int i) {
		assertEquals(i, p.index);
		// The check mark sits at the stored x for picture i, and only that picture is visible.
		assertEquals(p.spXPositionList.get(i), p.spCheck.getPositionX(), 0.01f);
		for (int k = 0; k < 4; k++)
			assertEquals(k == i, p.spList.get(k).isVisible());
	}

	@Test
	public void rewardPhotosSlideByArrowsAndFling() {
		MenuScene menu = openGirlMenu();
		GameHost.tap(buttons(menu.menuLayer).get(8)); // six girls, two arrows, then the photo button
		GameHost.step(2);
		PhotoScene p = (PhotoScene) GameHost.scene();
		List<Button> b = buttons(p); // left, right, back
		GameHost.tap(b.get(1));
		GameHost.step(45);
		shows(p, 1);
		fling(600, 200); // to the left: the next picture
		shows(p, 2);
		fling(600, 200);
		fling(600, 200); // none after the fourth
		shows(p, 3);
		fling(200, 600);
		shows(p, 2);
		GameHost.tap(b.get(0));
		GameHost.step(45);
		shows(p, 1);
		GameHost.tap(b.get(2));
		GameHost.step(2);
		assertSame(menu, GameHost.scene());
	}

	@Test
	public void rewardVideoPlaysAndStopsByEndButtonOrBackKey() throws Exception {
		MenuScene menu = openGirlMenu();
		String path = FileUtil.getUnzipDir() + "girl1/reward.mp4";
		// way 0 lets the video end on its own, way 1 taps its end button and way 2 presses back;
		// each way must release the player and return to the same menu.
		for (int way = 0; way < 3; way++) {
			GameHost.tap(buttons(menu.menuLayer).get(9)); // the video button
			GameHost.step(5);
			assertTrue(GameHost.scene() instanceof VideoScene);
			MediaPlayer mp = player();
			assertTrue(mp.isPlaying());
			assertEquals(DataSource.toDataSource(path), shadowOf(mp).getDataSource());
			if (way == 0)
				GameHost.step(100);
			else if (way == 1)
				GameHost.tap(buttons(GameHost.scene()).get(0));
			else {
				GameHost.back();
				// The back key releases the player at once, before any frame runs.
				assertNull(player());
			}
			GameHost.step(2);
			assertNull(player());
			assertSame(menu, GameHost.scene());
		}
	}

	@Test
	public void introVideoLeadsToGirlMenu() throws Exception {
		GameHost.start();
		for (int way = 0; way < 2; way++) {
			// A new intro scene is pushed for each way: way 0 lets it play out and way 1 taps
			// skip; both end on the girl menu.
			Director.getInstance().pushScene(new StartVideoScene());
			GameHost.step(5);
			assertTrue(player().isPlaying());
			assertEquals(DataSource.toDataSource(FileUtil.getUnzipDir() + "girl1/start.mp4"), shadowOf(player()).getDataSource());
			GameHost.back(); // the intro ignores the back key
			assertTrue(GameHost.scene() instanceof StartVideoScene);
			if (way == 0)
				GameHost.step(100);
			else
				GameHost.tap(buttons(GameHost.scene()).get(0)); // skip
			GameHost.step(2);
			assertNull(player());
			assertTrue(GameHost.scene() instanceof MenuScene);
		}
	}
}
