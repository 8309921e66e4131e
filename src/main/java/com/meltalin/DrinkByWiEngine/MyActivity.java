/*
 * Sets up a full-screen, screen-on activity hosting the WiEngine GL view, a video preview surface
 * and an overlay image, then hands control to the engine. onCreate does one-time device setup,
 * fills shared values in Common, registers this activity as the Director's lifecycle listener and
 * wires the VideoPlayer singleton to its views. The first scene starts from onSurfaceChanged, once
 * the surface matches the requested orientation, and never again after that. Pause, resume and
 * destroy forward to the Director and to the analytics agents. The video release and image cleanup
 * happen in onDestroy.
 */
package com.meltalin.DrinkByWiEngine;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lotuseed.android.Lotuseed;
import com.meltalin.DrinkByWiEngine.Manager.ResourceManager;
import com.meltalin.DrinkByWiEngine.Scene.StartScene;
import com.meltalin.DrinkByWiEngine.Util.Common;
import com.meltalin.DrinkByWiEngine.Util.VideoPlayer;
import com.meltalin.DrinkByWiEngine.Util.WiGame;
import com.meltalin.comman.CountComman;
import com.meltalin.drink.R;
import com.meltalin.utils.PrefUtil;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Director.IDirectorLifecycleListener;
import com.wiyun.engine.opengl.WYGLSurfaceView;
import com.wiyun.engine.types.WYSize;

public class MyActivity extends Activity implements IDirectorLifecycleListener,
		OnBufferingUpdateListener, OnCompletionListener {
	static {
		System.loadLibrary("wiengine");
		System.loadLibrary("wiengine_binding");
		System.loadLibrary("wisound");
	}
	public WYGLSurfaceView mGLView;
	private boolean mStarted;
	private VideoPlayer mVideoPlayer;
	private SurfaceView mPreview;
	private ImageView imgBlack;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.main);

		String deviceBrand = Build.BRAND;
		// The isEmpty check covers a null or empty brand, and lowercasing lets "Samsung" or
		// "SAMSUNG" match too.
		if (!TextUtils.isEmpty(deviceBrand)
				&& deviceBrand.toLowerCase().contains("samsung")) {
			Common.isSamsung = true;
		}
		final boolean activation = PrefUtil.getBooleanByName(
				"deviceActivation", this);
		// The flag is saved only after deviceActivation() returns, so the activation call runs
		// once per install while the preference survives.
		if (!activation) {
			CountComman comman=new CountComman(this);
			comman.deviceActivation();
			PrefUtil.saveBoolean("deviceActivation", true, this);
			Log.i("aeolos", "CountComman");
		}
		// The path is the external storage root with "/Android/data/" appended, for example
		// "/sdcard/Android/data/".
		Common.SDPATH = Environment.getExternalStorageDirectory()
				+ "/Android/data/";

		// Registering here routes surface and director events to the callbacks below, including
		// onSurfaceChanged, which starts the game.
		Director.getInstance().addLifecycleListener(this);

		imgBlack = (ImageView) findViewById(R.id.imgBlack);
		mGLView = (WYGLSurfaceView) findViewById(R.id.glsurface);
		mPreview = (SurfaceView) findViewById(R.id.surface);

		WYSize s = Director.getInstance().getWindowSize();
		Common.SCREEN_WIDTH = (int) (s.width);
		Common.SCREEN_HEIGHT = (int) (s.height);

		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		mVideoPlayer = VideoPlayer.getInstance();
		mVideoPlayer.setInfo(mPreview, this, imgBlack);

		UmengUpdateAgent.update(this);
		WiGame.init(this);
	}

	/**
	 * Required by IDirectorLifecycleListener; it does nothing here, as do the other empty
	 * callbacks.
	 */
	public void onSurfaceCreated() {

	}

	public void onSurfaceChanged(int width, int height) {
		final boolean landscape = getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

		// start only once the surface matches the requested orientation
		if (mStarted || (landscape && width < height)
				|| (!landscape && width > height)) {
			return;
		}

		mStarted = true;

		// Maps the display density to the engine's default input density. 2.0 gives 1.4, 1.5 stays
		// 1.5, 1.0 gives 1.5. Any other value, such as 0.75, sets nothing.
		float defaultInDensity = getResources().getDisplayMetrics().density;
		if (defaultInDensity > 1.5) {
			Director.setDefaultInDensity(1.4f);
		} else if (defaultInDensity == 1.5) {
			Director.setDefaultInDensity(defaultInDensity);
		}
		if (defaultInDensity == 1.0) {
			Director.setDefaultInDensity(1.5f);
		}
		Director.getInstance().runWithScene(new StartScene());
	}

	public void onSurfaceDestroyed() {

	}

	public void onDirectorPaused() {

	}

	public void onDirectorResumed() {

	}

	public void onDirectorEnded() {

	}

	@Override
	protected void onPause() {
		super.onPause();
		VideoPlayer.getInstance().isVideoPause = false;

		Director.getInstance().pause();

		MobclickAgent.onPause(this);
		Lotuseed.onPause(this);
		TCAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Puts the GL surface above the window, and so above the video preview SurfaceView, each
		// time the activity comes back.
		mGLView.setZOrderOnTop(true);
		mGLView.invalidate();

		Director.getInstance().resume();

		MobclickAgent.onResume(this);
		Lotuseed.onResume(this);
		TCAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		// Ends the engine before the video player and cached images are released, and only then
		// calls the superclass.
		Director.getInstance().end();
		mVideoPlayer.release();
		ResourceManager.getInstance().releaseImage();
		super.onDestroy();
	}

	public void onBufferingUpdate(MediaPlayer mp, int percent) {

	}

	public void onCompletion(MediaPlayer mp) {

	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onDirectorScreenCaptured(String filename) {
	}
}
