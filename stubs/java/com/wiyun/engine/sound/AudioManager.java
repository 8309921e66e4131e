// Stand-in for the WiEngine engine class of this name: reads each sound as the engine would (an asset through the
// resource decoder, or a file when isFile) and keeps the background music's state; nothing is heard.
package com.wiyun.engine.sound;

import com.wiyun.engine.utils.ResourceDecoder;

public class AudioManager {
	private static volatile boolean playing, paused;

	private static void read(String path, boolean isFile) {
		if (isFile)
			ResourceDecoder.readFile(path);
		else
			ResourceDecoder.readAsset(path);
	}

	public static void preloadEffect(String path) {
		read(path, false);
	}

	public static void playEffect(String path) {
		read(path, false);
	}

	public static void preloadBackgroundMusic(String path, boolean isFile) {
		read(path, isFile);
	}

	// Plays until stopped, whatever the loop count.
	public static void playBackgroundMusic(String path, boolean isFile, int loops) {
		read(path, isFile);
		playing = true;
		paused = false;
	}

	public static void pauseBackgroundMusic() {
		if (playing) {
			playing = false;
			paused = true;
		}
	}

	public static void resumeBackgroundMusic() {
		if (paused) {
			paused = false;
			playing = true;
		}
	}

	public static void stopBackgroundMusic() {
		playing = false;
		paused = false;
	}

	public static boolean isBackgroundPlaying() {
		return playing;
	}

	public static boolean isBackgroundMusicPaused() {
		return paused;
	}
}
