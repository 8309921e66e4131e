/*
 * Wraps the WiEngine AudioManager in static helpers for the game's background tracks and short
 * effects, all gated by one shared switch. preLoadSound loads every effect and track up front.
 * playMenuBg picks one of five tracks by number, and pauseBgMusic, resumeBgMusic and stopBgMusic
 * act on whichever track is current. Each play method for an effect fires a single sound. Every
 * file name passes through ResourceManager's makeVideo before it reaches AudioManager, so
 * preloading and playing resolve a name the same way.
 */
package com.meltalin.DrinkByWiEngine.Manager;

import com.wiyun.engine.sound.AudioManager;

public class SoundManager {
    /**
     * Global on/off switch read by every play, pause, resume and stop helper. When it is false
     * those calls do nothing, including pause and stop, so a track that is already playing is left
     * as it is. Preloading and the two query methods ignore it.
     */
    public static boolean isOpenSound = true;

    /*预加载音乐资源*/
    public static void preLoadSound() {
        // Preloading is not gated by isOpenSound, so the sounds are loaded even while sound is
        // off. The names here must match the ones the play methods below use.
        AudioManager.preloadEffect(ResourceManager.getInstance().makeVideo("lose.wav"));
        AudioManager.preloadEffect(ResourceManager.getInstance().makeVideo("win.ogg"));
        AudioManager.preloadEffect(ResourceManager.getInstance().makeVideo("sound_pourwater.mp3"));
        AudioManager.preloadEffect(ResourceManager.getInstance().makeVideo("delay.ogg"));
        AudioManager.preloadEffect(ResourceManager.getInstance().makeVideo("pass.ogg"));
        AudioManager.preloadEffect(ResourceManager.getInstance().makeVideo("bt_touch.ogg"));

        AudioManager.preloadBackgroundMusic(ResourceManager.getInstance().makeVideo("sound_bg_1.ogg"), false);
        AudioManager.preloadBackgroundMusic(ResourceManager.getInstance().makeVideo("sound_bg_2.ogg"), false);
        AudioManager.preloadBackgroundMusic(ResourceManager.getInstance().makeVideo("sound_bg_3.ogg"), false);
        AudioManager.preloadBackgroundMusic(ResourceManager.getInstance().makeVideo("sound_bg_4.ogg"), false);
        AudioManager.preloadBackgroundMusic(ResourceManager.getInstance().makeVideo("sound_bg_5.ogg"), false);
    }

    /**
     * Maps 1 to 5 onto sound_bg_1 through sound_bg_5. Any other value, such as 0 or 7, falls
     * through to the final else and plays sound_bg_1.ogg. Every branch passes the same false and
     * -1 arguments.
     */
    public static void playMenuBg(int index) {
        if (isOpenSound) {
            if (index == 1) {
                AudioManager.playBackgroundMusic(ResourceManager.getInstance().makeVideo("sound_bg_1.ogg"), false, -1);
            } else if (index == 2) {
                AudioManager.playBackgroundMusic(ResourceManager.getInstance().makeVideo("sound_bg_2.ogg"), false, -1);
            } else if (index == 3) {
                AudioManager.playBackgroundMusic(ResourceManager.getInstance().makeVideo("sound_bg_3.ogg"), false, -1);
            } else if (index == 4) {
                AudioManager.playBackgroundMusic(ResourceManager.getInstance().makeVideo("sound_bg_4.ogg"), false, -1);
            } else if (index == 5) {
                AudioManager.playBackgroundMusic(ResourceManager.getInstance().makeVideo("sound_bg_5.ogg"), false, -1);
            } else {
                AudioManager.playBackgroundMusic(ResourceManager.getInstance().makeVideo("sound_bg_1.ogg"), false, -1);
            }
        }
    }

    /**
     * Both queries report AudioManager's state directly and are not affected by isOpenSound.
     */
    public static boolean isPauseBgMusic() {
        return AudioManager.isBackgroundMusicPaused();
    }

    public static boolean isPlayBgMusic() {
        return AudioManager.isBackgroundPlaying();
    }

    /*暂停背景音乐*/
    public static void pauseBgMusic() {
        if (isOpenSound) {
            AudioManager.pauseBackgroundMusic();
        }
    }

    /*继续播放背景音乐*/
    public static void resumeBgMusic() {
        if (isOpenSound) {
            AudioManager.resumeBackgroundMusic();
        }
    }

    /*停止背景音乐，下次不能从暂停的地方开始，只能从头开始播放*/
    public static void stopBgMusic() {
        if (isOpenSound) {
            AudioManager.stopBackgroundMusic();
        }
    }


    /*播放胜利的音乐*/
    public static void playWin() {
        // Each effect helper follows the same pattern: check the switch, then hand the resolved
        // file name to playEffect.
        if (isOpenSound) {
            AudioManager.playEffect(ResourceManager.getInstance().makeVideo("win.ogg"));
        }
    }

    /*播放失败的音乐*/
    public static void playLose() {
        if (isOpenSound) {
            AudioManager.playEffect(ResourceManager.getInstance().makeVideo("lose.wav"));
        }
    }

    /*倒酒的声音*/
    public static void playPouring() {
        if (isOpenSound) {
            AudioManager.playEffect(ResourceManager.getInstance().makeVideo("sound_pourwater.mp3"));
        }
    }

    /*播放延时的音乐*/
    public static void playDelay() {
        if (isOpenSound) {
            AudioManager.playEffect(ResourceManager.getInstance().makeVideo("delay.ogg"));
        }
    }

    /*播放跳过时候到音乐*/
    public static void playPass() {
        if (isOpenSound) {
            AudioManager.playEffect(ResourceManager.getInstance().makeVideo("pass.ogg"));
        }
    }

    /*播放按钮被点击到音乐*/
    public static void playClick() {
        if (isOpenSound) {
            AudioManager.playEffect(ResourceManager.getInstance().makeVideo("bt_touch.ogg"));
        }
    }
}
