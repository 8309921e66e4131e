/*
 * A singleton that plays one video at a time on the activity's SurfaceView. play releases the old
 * player and clears both listeners. It then picks the setDataSource form from
 * VideoInfoObj.curLocation, shows the surface and prepares asynchronously; onPrepared starts
 * playback unless isVideoPause is set. isPrepared, isLoop and isVideoPause are shared between the
 * MediaPlayer callbacks and the pause and resume calls. Because of this, simpleResume can start a
 * prepared video that is waiting, and leaves one that is still preparing to onPrepared. Listeners
 * must be set after playVideo or playLoopVideo, because play clears them.
 */
package com.meltalin.DrinkByWiEngine.Util;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.meltalin.DrinkByWiEngine.Entity.VideoInfoObj;

import java.io.FileInputStream;

/**
 * Plays one video at a time on the activity's SurfaceView. The listeners are read when the events
 * come, and each new video drops the listeners of the one before. A loop video tells its complete
 * listener when its first pass ends, drops it, then starts again from the beginning (a device gives
 * no completion while MediaPlayer's own looping is set).
 */
public class VideoPlayer implements MediaPlayer.OnPreparedListener,
		MediaPlayer.OnCompletionListener {
	public interface PlayerCompleteListener {
		void onComplete();
	}

	public interface PlayerPreparedListener {
		void onPrepared();
	}

	private static VideoPlayer ourInstance = new VideoPlayer();
	// While set, a prepared video waits for simpleResume instead of starting.
	public boolean isVideoPause;
	public ImageView imgBlack;
	private SurfaceView surfaceView;
	private Activity activity;
	private MediaPlayer mediaPlayer;
	/**
	 * Guards simpleResume, since calling start on a MediaPlayer that has not been prepared is an
	 * illegal state.
	 */
	private boolean isPrepared;
	/**
	 * Read by onCompletion to choose between restarting and stopping.
	 */
	private boolean isLoop;
	private PlayerCompleteListener completeListener;
	private PlayerPreparedListener preparedListener;

	public static VideoPlayer getInstance() {
		return ourInstance;
	}

	public void setInfo(SurfaceView surfaceView, Activity activity, ImageView imgBlack) {
		this.surfaceView = surfaceView;
		this.activity = activity;
		this.imgBlack = imgBlack;
	}

	public void playVideo(VideoInfoObj video) {
		play(video, false);
	}

	public void playLoopVideo(VideoInfoObj video) {
		play(video, true);
	}

	private void play(VideoInfoObj video, boolean isLoop) {
		// Releasing first means the previous player sends no more callbacks, and isPrepared is
		// reset for the new one.
		release();
		completeListener = null;
		preparedListener = null;
		this.isLoop = isLoop;
		mediaPlayer = new MediaPlayer();
		try {
			// If curLocation matches no case, no data source is set; prepareAsync then throws, and
			// the catch below handles it.
			switch (video.curLocation) {
			case VideoInfoObj.LOC_SD:
				mediaPlayer.setDataSource(video.abVideoName);
				break;
			case VideoInfoObj.LOC_INNER:
				// MediaPlayer allows the caller to close the descriptor once setDataSource
				// returns, so the stream is closed straight away.
				FileInputStream in = new FileInputStream(video.abVideoName);
				mediaPlayer.setDataSource(in.getFD());
				in.close();
				break;
			case VideoInfoObj.LOC_ASSET:
				AssetFileDescriptor afd = activity.getAssets().openFd(video.abVideoName);
				// An asset may sit inside the APK, so the offset and length pick this asset's
				// bytes out of the shared descriptor.
				mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				afd.close();
				break;
			}
			mediaPlayer.setDisplay(surfaceView.getHolder());
			mediaPlayer.setOnPreparedListener(this);
			mediaPlayer.setOnCompletionListener(this);
			showVideo();
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		isPrepared = true;
		// A video prepared while paused stays stopped, but isPrepared is already set so that
		// simpleResume can start it.
		if (!isVideoPause)
			mp.start();
		if (preparedListener != null)
			preparedListener.onPrepared();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// The listener runs before the restart decision and is cleared right after for a loop
		// video. Example: a 1.5 s loop ends, its listener runs, then seekTo(0) and start; later
		// passes notify nobody.
		if (completeListener != null)
			completeListener.onComplete();
		if (isLoop) {
			completeListener = null;
			mp.seekTo(0);
			// If simplePause ran during the pass, the video waits at the beginning until
			// simpleResume.
			if (!isVideoPause)
				mp.start();
		}
	}

	public void setOnComplete(PlayerCompleteListener listener) {
		completeListener = listener;
	}

	public void setOnPreparedListener(PlayerPreparedListener listener) {
		preparedListener = listener;
	}

	public void stop() {
		release();
		// Clearing the pause lets the next prepared video start at once.
		isVideoPause = false;
	}

	public void simplePause() {
		isVideoPause = true;
		if (mediaPlayer != null && mediaPlayer.isPlaying())
			mediaPlayer.pause();
	}

	public void simpleResume() {
		isVideoPause = false;
		// A video still preparing is left to onPrepared, which now sees isVideoPause false and
		// starts it.
		if (mediaPlayer != null && isPrepared && !mediaPlayer.isPlaying())
			mediaPlayer.start();
	}

	public void showVideo() {
		surfaceView.setVisibility(View.VISIBLE);
	}

	public void hideVideo() {
		surfaceView.setVisibility(View.INVISIBLE);
	}

	public void release() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		// With no player, a call only clears isPrepared; the listeners are kept until the next
		// play.
		isPrepared = false;
	}
}
