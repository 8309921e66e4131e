package com.meltalin.DrinkByWiEngine;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;

import cn.cmgame.billing.api.GameInterface;

import com.meltalin.DrinkByWiEngine.Manager.RoundInfoManager;
import com.meltalin.DrinkByWiEngine.Manager.SoundManager;
import com.meltalin.DrinkByWiEngine.Scene.SetScene;
import com.meltalin.DrinkByWiEngine.Util.Common;
import com.tendcloud.tenddata.TCAgent;
import com.wiyun.engine.nodes.Director;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubs.GirlPackServer;
import stubs.StatsServer;

/**
 * The host's part, as a device and a fresh process give it: landscape 800x480 (robolectric.properties),
 * external storage, a device id, video lengths, the two stand-in servers, then MyActivity.
 */
public class GameHost {
	public static MyActivity start() {
		// Statics as a new process loads them.
		Common.SDPATH = "Android/data/";
		Common.FIRSTMENU = true;
		Common.isSamsung = false;
		SoundManager.isOpenSound = true;
		RoundInfoManager.roundInfoManager = null;
		TCAgent.events.clear();
		GameInterface.setPaidForTest(false);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1500, 0));
		StatsServer.start();
		GirlPackServer.start();
		ActivityController<MyActivity> controller = Robolectric.buildActivity(MyActivity.class);
		MyActivity activity = controller.get();
		// A device applies the manifest's screenOrientation; Robolectric leaves it unspecified.
		try {
			activity.setRequestedOrientation(activity.getPackageManager()
					.getActivityInfo(new ComponentName(activity, MyActivity.class), 0).screenOrientation);
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException(e);
		}
		controller.setup();
		runUntil(() -> Director.getInstance().getRunningScene() instanceof SetScene, 30000);
		return activity;
	}

	/** Runs the main looper in 1/60 s steps, with short real sleeps for worker threads, until done or timeout. */
	public static boolean runUntil(BooleanSupplier done, long timeoutMs) {
		long end = System.currentTimeMillis() + timeoutMs;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				return false;
			step(1);
			try {
				Thread.sleep(2);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		return true;
	}

	/** Advances game time by frames of 1/60 s. */
	public static void step(int frames) {
		for (int i = 0; i < frames; i++)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
	}
}
