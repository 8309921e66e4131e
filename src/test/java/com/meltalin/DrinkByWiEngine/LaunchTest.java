/*
 * Checks the first launch end to end under Robolectric. The engine's resource decoder is wrapped
 * to record every decoded buffer, so an asset counts as read when its bytes after the 8-byte
 * marker appear among the results. The launch test checks the views, the starting item counts, the
 * videos copied into the girl1 pack folder and the sounds read. It also checks that exactly one
 * activation report with code 500 reaches the stub stats server, and that relaunching sends no
 * second report or grant. after puts the game's own decoder back, so later tests record nothing.
 */
package com.meltalin.DrinkByWiEngine;

import static org.junit.Assert.*;

import com.meltalin.DrinkByWiEngine.Manager.ResourceManager;
import com.meltalin.DrinkByWiEngine.Manager.RoundInfoManager;
import com.meltalin.DrinkByWiEngine.Manager.ToolManager;
import com.meltalin.DrinkByWiEngine.Util.FileUtil;
import com.meltalin.drink.R;
import com.meltalin.utils.PrefUtil;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.utils.ZwoptexManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.StatsServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	/** What the engine read through the game's decoder since spyDecoder(). */
	public static final List<byte[]> decoded = Collections.synchronizedList(new ArrayList<>());

	/**
	 * Called before GameHost.start, so every read during startup is recorded; clearing first drops
	 * buffers left from earlier tests.
	 */
	public static void spyDecoder() {
		decoded.clear();
		ResourceManager rm = ResourceManager.getInstance();
		Director.setResourceDecoder(d -> {
			byte[] r = rm.decode(d);
			decoded.add(r);
			return r;
		});
	}

	/** Whether the engine has read this asset (its content after the 8-byte marker). */
	public static boolean read(String path) {
		byte[] want = content(path);
		// Streaming a synchronized list needs the list's own lock, because decoder calls on engine
		// threads may add to it at the same time.
		synchronized (decoded) {
			return decoded.stream().anyMatch(b -> Arrays.equals(b, want));
		}
	}

	public static byte[] content(String path) {
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(path)) {
			byte[] a = in.readAllBytes();
			// Every asset compared must start with the marker; otherwise the test fails here
			// rather than comparing the wrong bytes.
			assertEquals("meltalin", new String(a, 0, 8));
			return Arrays.copyOfRange(a, 8, a.length);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public static void unspy() {
		Director.setResourceDecoder(ResourceManager.getInstance());
	}

	@After
	public void after() {
		unspy();
	}

	static long activations() {
		// Counts the reports with code 500 that the stub server has received so far.
		return StatsServer.reports().stream().filter(r -> "500".equals(r.get("code"))).count();
	}

	@Test
	public void launch() throws Exception {
		StatsServer.clear();
		ZwoptexManager.removeAllZwoptex();
		spyDecoder();
		MyActivity a = GameHost.start();
		assertSame(a.mGLView, a.findViewById(R.id.glsurface));
		assertNotNull(a.findViewById(R.id.surface));
		ToolManager t = ToolManager.getInstance();
		// Starting grant: 100 coins, one delay item and one pass item.
		assertEquals(100, t.getUserDollarCount());
		assertEquals(1, t.getDelayTimeCount());
		assertEquals(1, t.getPassCount());
		String dir = FileUtil.getUnzipDir() + "girl1/";
		assertTrue(dir, dir.contains("/.girlRes/"));
		// Each video named by RoundInfoManager must be on disk in girl1's folder, byte for byte
		// equal to the asset after its marker.
		for (String v : RoundInfoManager.getInstance().videoNameList)
			assertArrayEquals(v, content("media/" + v), Files.readAllBytes(new File(dir + v).toPath()));
		for (String s : "lose.wav win.ogg sound_pourwater.mp3 delay.ogg pass.ogg bt_touch.ogg sound_bg_1.ogg sound_bg_2.ogg sound_bg_3.ogg sound_bg_4.ogg sound_bg_5.ogg".split(" "))
			assertTrue(s, read("media/" + s));
		// The atlases were all removed before the launch, so building sprites by frame name shows
		// that launching loaded them again.
		ZwoptexManager.makeSprite("bg_topprompt.png"); // tex1
		ZwoptexManager.makeSprite("bg_pause.png"); // tex2
		// The report is posted from a worker thread, so runUntil keeps pumping the main looper,
		// for at most 5 s, until the callback has delivered it.
		assertTrue(GameHost.runUntil(() -> activations() == 1, 5000));
		assertTrue(StatsServer.reports().stream().anyMatch(r -> "500".equals(r.get("code")) && "a1b2c3d4e5f60718".equals(r.get("device_id"))));
		// The activation is recorded in the default preferences under deviceActivation.
		assertTrue(PrefUtil.getBooleanByName("deviceActivation", a));

		// Launched again, as a new process on the same device: no second report, no second grant.
		GameHost.start();
		// With a condition that never holds, runUntil simply runs 1.5 s of frames, giving any
		// second report time to arrive.
		GameHost.runUntil(() -> false, 1500);
		assertEquals(1, activations());
		assertEquals(100, t.getUserDollarCount());
		assertEquals(1, t.getPassCount());

		// Back, then launched again while the process lives: the girls' folder stays where it is.
		String unzipDir = FileUtil.getUnzipDir();
		// Only onCreate runs on a new activity in the same process; getUnzipDir must still give
		// the same path with the statics left from the first launch.
		Robolectric.buildActivity(MyActivity.class).create();
		assertEquals(unzipDir, FileUtil.getUnzipDir());
	}
}
