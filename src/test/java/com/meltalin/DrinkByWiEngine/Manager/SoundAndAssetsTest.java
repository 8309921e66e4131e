/*
 * Checks that SoundManager obeys its isOpenSound flag and that ResourceManager decodes packed
 * assets. LaunchTest.spyDecoder records in decoded each media file the decoder opens, and
 * read(path) reports whether that path is among them. The @After hook removes the spy, so each
 * test starts without it.
 */
package com.meltalin.DrinkByWiEngine.Manager;

import static com.meltalin.DrinkByWiEngine.LaunchTest.decoded;
import static com.meltalin.DrinkByWiEngine.LaunchTest.read;
import static org.junit.Assert.*;

import android.graphics.Bitmap;

import com.meltalin.DrinkByWiEngine.GameHost;
import com.meltalin.DrinkByWiEngine.LaunchTest;
import com.meltalin.DrinkByWiEngine.MyActivity;

import java.nio.ByteBuffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundAndAssetsTest {
	@After
	public void unspy() {
		LaunchTest.unspy();
	}

	@Test
	public void soundObeysFlag() {
		GameHost.start();
		// fx and names are paired by index: running fx[i] should open media/names[i].
		Runnable[] fx = { SoundManager::playWin, SoundManager::playLose, SoundManager::playPouring,
				SoundManager::playDelay, SoundManager::playPass, SoundManager::playClick };
		String[] names = "win.ogg lose.wav sound_pourwater.mp3 delay.ogg pass.ogg bt_touch.ogg".split(" ");
		SoundManager.playMenuBg(1);
		LaunchTest.spyDecoder();
		// With sound off, the pause and stop calls are ignored, so the track started by
		// playMenuBg(1) still counts as playing and unpaused, and nothing new is decoded.
		SoundManager.isOpenSound = false;
		SoundManager.pauseBgMusic();
		SoundManager.stopBgMusic();
		SoundManager.playMenuBg(2);
		for (Runnable r : fx)
			r.run();
		assertTrue(SoundManager.isPlayBgMusic());
		assertFalse(SoundManager.isPauseBgMusic());
		assertTrue(decoded.isEmpty());
		SoundManager.isOpenSound = true;
		SoundManager.pauseBgMusic();
		// Music paused while sound is on stays paused when resume is called with sound off.
		SoundManager.isOpenSound = false;
		SoundManager.resumeBgMusic();
		assertTrue(SoundManager.isPauseBgMusic());

		SoundManager.isOpenSound = true;
		for (int i = 0; i < fx.length; i++) {
			decoded.clear();
			fx[i].run();
			assertTrue(names[i], read("media/" + names[i]));
		}
		for (int i = 0; i <= 5; i++) {
			decoded.clear();
			SoundManager.playMenuBg(i);
			// Math.max maps track 0 to sound_bg_1.ogg, as for track 1; tracks 2 to 5 map to their
			// own files.
			assertTrue("track " + i, read("media/sound_bg_" + Math.max(i, 1) + ".ogg"));
		}
		assertTrue(SoundManager.isPlayBgMusic());
	}

	@Test
	public void assetsDecoded() throws Exception {
		MyActivity a = GameHost.start();
		ResourceManager rm = ResourceManager.getInstance();
		byte[] body = LaunchTest.content("drawable-hdpi/bt_help.png");
		// The asset file holds encoded bytes; decode must give back exactly the body that
		// LaunchTest.content returns for the same path.
		assertArrayEquals(body, rm.decode(a.getAssets().open("drawable-hdpi/bt_help.png").readAllBytes()));
		Bitmap b = rm.getBitmapFromAccets(a, "bt_help.png");
		// In a PNG, the 8-byte signature, 4-byte chunk length and 4-byte IHDR type come first, so
		// width and height are the big-endian ints at offsets 16 and 20, read here in that order.
		ByteBuffer ihdr = ByteBuffer.wrap(body, 16, 8);
		assertEquals(ihdr.getInt(), b.getWidth());
		assertEquals(ihdr.getInt(), b.getHeight());
		// A missing asset gives null rather than an exception.
		assertNull(rm.getBitmapFromAccets(a, "missing.png"));
	}
}
