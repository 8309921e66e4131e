/*
 * Walks the main menu (SetScene) and the girl menu (MenuScene) through taps and dialogs. btn(i)
 * picks buttons counted from the end of the scene's Button children, and press taps one and checks
 * the class of the scene shown two frames later. dialog taps a button and checks the AlertDialog
 * it opens; click presses one of that dialog's buttons. The @After hook removes the decoder spy
 * that girlMenu installs.
 */
package com.meltalin.DrinkByWiEngine.Scene;

import static com.meltalin.DrinkByWiEngine.GameHost.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.meltalin.DrinkByWiEngine.LaunchTest;
import com.meltalin.DrinkByWiEngine.MyActivity;
import com.meltalin.DrinkByWiEngine.Layer.ExitLayer;
import com.meltalin.DrinkByWiEngine.Layer.MenuLayer;
import com.meltalin.DrinkByWiEngine.Manager.RoundInfoManager;
import com.meltalin.DrinkByWiEngine.Manager.SoundManager;
import com.meltalin.DrinkByWiEngine.Manager.ToolManager;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;

import java.security.Permission;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	@After
	public void unspy() {
		LaunchTest.unspy();
	}

	static List<Node> kids(Node n, Predicate<Node> p) {
		return n.getChildren().stream().filter(p).collect(Collectors.toList());
	}

	/** The main menu's buttons as last built: 0 about, 1 help, 2 start, 3 settings, 4 more, 5 shop, 6 exit. */
	static Node btn(int i) {
		List<Node> b = kids(scene(), n -> n instanceof Button);
		// Counting from the end keeps the index right when older buttons come first: with 7
		// buttons, btn(2) is b.get(2); with 9, it is b.get(4).
		return b.get(b.size() - 7 + i);
	}

	static void press(int i, Class<?> opens) {
		tap(btn(i));
		step(2);
		// The class name of the running scene is the failure message, so a wrong scene is named in
		// the report.
		assertTrue(scene().getClass().getName(), opens.isInstance(scene()));
	}

	static AlertDialog dialog(int i, String message) {
		tap(btn(i));
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		// The message text is read through the Robolectric shadow of the dialog.
		assertEquals(message, shadowOf(d).getMessage().toString());
		return d;
	}

	static void click(AlertDialog d, int which) {
		d.getButton(which).performClick();
		step(2);
	}

	@Test
	public void mainMenu() {
		MyActivity a = start();
		press(0, AboutScene.class);
		back();
		step(2);
		// Back from About returns to the main menu.
		assertTrue(scene() instanceof SetScene);
		press(1, HelpScene.class);
		back();
		step(2);
		press(2, MenuScene.class);
		back();
		step(2);
		assertTrue(SoundManager.isPlayBgMusic());
		press(5, ShopScene.class);
		// Opening the shop pauses the background music.
		assertTrue(SoundManager.isPauseBgMusic());
		back();
		step(2);
		// Eight children after all these round trips show that returning to the menu does not add
		// a second set of buttons.
		assertEquals("the background and seven buttons, once", 8, scene().getChildren().size());

		// The negative answer turns sound off and the positive answer turns it back on.
		click(dialog(3, "是否开启音效？"), DialogInterface.BUTTON_NEGATIVE);
		assertFalse(SoundManager.isOpenSound);
		click(dialog(3, "是否开启音效？"), DialogInterface.BUTTON_POSITIVE);
		assertTrue(SoundManager.isOpenSound);

		tap(btn(4));
		// More games shows the billing library's toast, whose text contains more-games.
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("more-games"));

		// Cancel in the exit dialog keeps the activity alive and stays on the main menu.
		click(dialog(6, "Exit the game?"), DialogInterface.BUTTON_NEGATIVE);
		assertFalse(a.isFinishing());
		assertTrue(scene() instanceof SetScene);

		back();
		// The back key on the main menu opens the same exit dialog.
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		// Confirming calls System.exit(0), which would end the test JVM: refuse the exit here.
		System.setSecurityManager(new SecurityManager() {
			// Every other permission check passes, so only the exit call is refused and the rest
			// of the test runs as usual.
			public void checkPermission(Permission p) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			click(d, DialogInterface.BUTTON_POSITIVE);
			fail("no System.exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			// Removing the manager in finally restores normal exit checks for the rest of the JVM.
			System.setSecurityManager(null);
		}
		// The activity is finishing, so finish ran before System.exit was refused.
		assertTrue(a.isFinishing());
	}

	static String prompt(MenuScene ms) {
		List<Node> l = kids(ms.touchLayer, n -> n instanceof Label);
		// The prompt is the last Label in the touch layer.
		return ((Label) l.get(l.size() - 1)).getText();
	}

	@Test
	public void girlMenu() {
		start();
		LaunchTest.spyDecoder();
		press(2, MenuScene.class);
		assertTrue(LaunchTest.read("media/sound_bg_1.ogg"));
		assertFalse(LaunchTest.read("media/sound_bg_2.ogg"));
		MenuScene ms = (MenuScene) scene();
		MenuLayer ml = ms.menuLayer;
		// One info panel per girl, found by its bg_top texture name: six panels for six girl
		// buttons.
		List<Node> info = kids(ml, n -> n instanceof Sprite && ((Sprite) n).getTexture().getName().contains("bg_top"));
		List<Node> girls = kids(ml.scrollableLayer, n -> n instanceof Button);
		Node star = kids(ml.scrollableLayer, n -> !(n instanceof Button)).get(0);
		List<Node> b = kids(ml, n -> n instanceof Button); // left, right, photo, video, start, shop
		Label coins = (Label) kids(ml, n -> n instanceof Label).get(0);
		assertEquals(6, info.size());
		assertEquals(6, girls.size());
		assertEquals("美金：100", coins.getText());

		Node g = girls.get(5);
		// Girl 6's centre lies past x 800, so she is out of view until the strip scrolls.
		assertTrue("girl 6 starts off the screen", center(g)[0] > 800);
		tap(b.get(0));
		assertEquals("the left arrow at the start does nothing", 0, ml.scrollableLayer.getOffsetX(), 0.01f);
		tap(b.get(1));
		// One tap on the right arrow scrolls the strip by exactly one girl width.
		assertEquals(g.getWidth(), ml.scrollableLayer.getOffsetX(), 0.01f);
		float[] c = center(g);
		assertTrue("the right arrow brings girl 6 on", c[0] < 800);
		c[0] -= g.getWidth() / 4; // left of the right arrow, which lies over her centre

		LaunchTest.decoded.clear();
		int marks = ms.touchLayer.getChildren().size();
		tap(c[0], c[1]);
		// Tapping her selects round index 5 and shows only her info panel.
		assertEquals(5, RoundInfoManager.getInstance().getCurRoundInfoIndex());
		for (int i = 0; i < 6; i++)
			assertEquals(i == 5, info.get(i).isVisible());
		// The highlight sits half a girl width left of her position, and its centre still matches
		// hers after the scroll.
		assertEquals(g.getPositionX() - g.getWidth() / 2, star.getPositionX(), 0.01f);
		assertEquals("the highlight scrolls with the girls", center(g)[0], center(star)[0], 0.01f);
		List<Node> t = ms.touchLayer.getChildren();
		// The tap adds one touch mark to the touch layer, placed within half a pixel of the tap
		// point.
		assertEquals(marks + 1, t.size());
		assertEquals(c[0], t.get(marks).getPositionX(), 0.5f);
		assertEquals(c[1], t.get(marks).getPositionY(), 0.5f);
		assertTrue(LaunchTest.read("media/bt_touch.ogg"));

		tap(b.get(2));
		assertEquals("陪我喝三瓶酒才可以哦!", prompt(ms));
		// 150 frames let the prompt run its course before the next button is tapped.
		step(150);
		tap(b.get(3));
		assertEquals("全部喝完才可以看哦!", prompt(ms));
		step(150);
		tap(b.get(4));
		step(2);
		assertEquals("前面的姐妹喝醉了,再来找我吧.", prompt(ms));
		assertSame(ms, scene());

		tap(b.get(5));
		step(2);
		assertTrue(scene() instanceof ShopScene);
		// Coins added while in the shop appear when the menu returns: 100 + 2000 gives 2100.
		ToolManager.getInstance().addUserDollarCount(2000);
		back();
		step(2);
		assertSame(ms, scene());
		assertEquals("美金：2100", coins.getText());
	}

	@Test
	public void exitLayerDismissedByTouch() {
		start();
		SetScene s = (SetScene) scene();
		new ExitLayer(s).show();
		// With the exit layer shown the buttons are disabled; the tap dismisses the layer and
		// clears isSecondClick without starting anything, and only the next tap on Start opens the
		// girl menu.
		s.isSecondClick = true;
		assertFalse(btn(2).isEnabled());
		tap(btn(2));
		step(2);
		assertSame(s, scene());
		assertFalse(s.isSecondClick);
		press(2, MenuScene.class);
	}
}
