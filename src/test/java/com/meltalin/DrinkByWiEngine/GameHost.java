package com.meltalin.DrinkByWiEngine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.provider.Settings;

import cn.cmgame.billing.api.GameInterface;

import com.meltalin.DrinkByWiEngine.Manager.RoundInfoManager;
import com.meltalin.DrinkByWiEngine.Manager.SoundManager;
import com.meltalin.DrinkByWiEngine.Scene.MenuScene;
import com.meltalin.DrinkByWiEngine.Scene.SetScene;
import com.meltalin.DrinkByWiEngine.Util.Common;
import com.meltalin.DrinkByWiEngine.Util.VideoPlayer;
import com.tendcloud.tenddata.TCAgent;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.ScrollableLayer;
import com.wiyun.engine.sound.AudioManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import stubs.GirlPackServer;
import stubs.StatsServer;

/**
 * The host's part, as a device and a fresh process give it: landscape 800x480 (robolectric.properties),
 * external storage, a device id, video lengths, the two stand-in servers, then MyActivity.
 */
public class GameHost {
	public static MyActivity activity;

	public static MyActivity start() {
		// Statics as a new process loads them.
		Common.SDPATH = "Android/data/";
		Common.FIRSTMENU = true;
		Common.isSamsung = false;
		SoundManager.isOpenSound = true;
		RoundInfoManager.getInstance().setCurRoundInfoIndex(0);
		RoundInfoManager.getInstance().setCurRoundInfo(null);
		// A fresh VideoPlayer, so no listeners or pause state carry over between tests.
		ReflectionHelpers.setStaticField(VideoPlayer.class, "ourInstance", new VideoPlayer());
		AudioManager.stopBackgroundMusic();
		TCAgent.events.clear();
		GameInterface.setPaidForTest(false);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// A fixed device id that LaunchTest looks for in the activation report.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		// Every video lasts 1.5 s.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1500, 0));
		// Both servers start before the activity is built, so requests made during launch find
		// them.
		StatsServer.start();
		GirlPackServer.start();
		ActivityController<MyActivity> controller = Robolectric.buildActivity(MyActivity.class);
		activity = controller.get();
		// A device applies the manifest's screenOrientation; Robolectric leaves it unspecified.
		try {
			activity.setRequestedOrientation(activity.getPackageManager()
					.getActivityInfo(new ComponentName(activity, MyActivity.class), 0).screenOrientation);
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException(e);
		}
		controller.setup();
		// Launch counts as done once SetScene is running; the timeout is real time.
		runUntil(() -> Director.getInstance().getRunningScene() instanceof SetScene, 30000);
		return activity;
	}

	/** The main menu's Start, then the girl menu. */
	public static MenuScene openGirlMenu() {
		// Start is centred horizontally at 0.8 of the 480-pixel height, that is y = 384.
		tap(400, 0.8f * 480);
		step(2);
		assertTrue(scene() instanceof MenuScene);
		return (MenuScene) scene();
	}

	/** Runs the main looper in 1/60 s steps, with short real sleeps for worker threads, until done or timeout. */
	public static boolean runUntil(BooleanSupplier done, long timeoutMs) {
		// The deadline is wall-clock time, not looper time.
		long end = System.currentTimeMillis() + timeoutMs;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				return false;
			step(1);
			try {
				// The real sleep lets worker threads, such as HTTP requests and unzipping, make
				// progress between frames.
				Thread.sleep(2);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		return true;
	}

	/** Advances game time by frames of 1/60 s. */
	public static void step(int frames) {
		// 17 ms per frame, so 60 frames are 1.02 s of looper time and 120 frames are 2.04 s.
		for (int i = 0; i < frames; i++)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
	}

	public static Scene scene() {
		return Director.getInstance().getRunningScene();
	}

	/** Sends one touch event to the GL view at a point in engine (GL) coordinates. */
	public static void touch(int action, float x, float y) {
		// GL y grows upward and view y grows downward. On a view 480 high, y = 384 becomes 96.
		MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x,
				activity.mGLView.getHeight() - y, 0);
		activity.mGLView.dispatchTouchEvent(e);
		e.recycle();
	}

	/** A short press and release at a point, then one frame. */
	public static void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		step(1);
	}

	/** A short press and release on the centre of a node, then one frame. */
	public static void tap(Node node) {
		float[] c = center(node);
		tap(c[0], c[1]);
	}

	/** Where the node's centre lies on the screen, in GL coordinates (rotation and scale left out). */
	public static float[] center(Node node) {
		float[] o = origin(node);
		return new float[] { o[0] + node.getWidth() / 2, o[1] + node.getHeight() / 2 };
	}

	/**
	 * Sums positions up the parent chain. Layers and scenes are placed by their corner, other
	 * nodes by their centre (anchor 0.5).
	 */
	private static float[] origin(Node node) {
		if (node == null)
			return new float[] { 0, 0 };
		float[] o = origin(node.getParent());
		float anchor = node instanceof Layer || node instanceof Scene ? 0 : 0.5f;
		// A child that scrolls inside a ScrollableLayer is shifted left by the layer's offset.
		if (node.getParent() instanceof ScrollableLayer && (boolean) ReflectionHelpers.getField(node, "inScroll"))
			o[0] -= ((ScrollableLayer) node.getParent()).getOffsetX();
		o[0] += node.getPositionX() - anchor * node.getWidth();
		o[1] += node.getPositionY() - anchor * node.getHeight();
		return o;
	}

	/** The back key, pressed and released through the activity, then one frame. */
	public static void back() {
		// Sent through the activity, so its own key handling runs before the engine's.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		step(1);
	}
}
