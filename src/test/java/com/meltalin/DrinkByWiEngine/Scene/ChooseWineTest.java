/*
 * Covers the drink-choice scene reached from the girl menu. openChoose launches the game and opens
 * the girl menu, then choose taps the pulsing Start and returns the scene shown two frames later.
 * assertUnlocked compares the five drink slots with a pass count for the current girl.
 */
package com.meltalin.DrinkByWiEngine.Scene;

import static com.meltalin.DrinkByWiEngine.GameHost.*;
import static org.junit.Assert.*;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.utils.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChooseWineTest {
	static Node firstButton(Node parent) {
		return parent.getChildren().stream().filter(n -> n instanceof Button).findFirst().get();
	}

	/** From the girl menu, girl 1 (selected at start), the pulsing Start button. */
	static ChooseWineScene choose() {
		tap(((MenuScene) scene()).menuLayer.getChildren().stream()
				.filter(n -> n instanceof Button && n.hasRunningAction()).findFirst().get());
		step(2);
		return (ChooseWineScene) scene();
	}

	static ChooseWineScene openChoose() {
		start();
		openGirlMenu();
		return choose();
	}

	static void assertUnlocked(ChooseWineScene cw, int passes) {
		for (int i = 0; i < 5; i++) {
			// Slot i is open when i < passes; with passes 2, slots 0 and 1 are enabled and
			// unlocked, and slots 2 to 4 are locked and disabled.
			assertEquals("lock " + i, i >= passes, cw.spLocks.get(i).isVisible());
			assertEquals("drink " + i, i < passes, cw.btnWines.get(i).isEnabled());
		}
	}

	@Test
	public void chooseWine() {
		ChooseWineScene cw = openChoose();
		// On the first visit the cola sprite animates and the splash preference is set; the second
		// visit below finds the sprite still.
		assertTrue(cw.spCola.hasRunningAction());
		assertTrue(PrefUtil.getBoolPref("is_show_bottle_splash", false));
		tap(firstButton(cw)); // back button
		step(2);
		assertTrue(scene() instanceof MenuScene);

		cw = choose();
		assertFalse(cw.spCola.hasRunningAction());
		// The cola button shares a parent with the lock sprites, and it is the first Button under
		// that parent.
		tap(firstButton(cw.spLocks.get(0).getParent())); // cola on the rack
		step(2);
		assertEquals(1, ((GameScene) scene()).gameLayer.round);
	}

	@Test
	public void drinksUnlockByPasses() {
		ChooseWineScene cw = openChoose();
		assertUnlocked(cw, 0);
		tap(cw.btnWines.get(0));
		step(2);
		// Tapping a locked drink leaves the same scene running.
		assertSame(cw, scene());

		tap(firstButton(cw));
		step(2);
		// The pass count is written before choose, so the newly built scene reads 2.
		PrefUtil.setIntPref("girlPass1", 2);
		assertUnlocked(choose(), 2);
	}
}
