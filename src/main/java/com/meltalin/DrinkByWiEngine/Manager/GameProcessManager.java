/*
 * Coordinates work across the worker, GL and Android UI threads for a single shared instance.
 * loadMenuTextures decodes a video, preloads sounds and registers two sprite-sheet textures on a
 * worker thread, then reports the end on the GL thread. runOnGl, runUIThread and runSubThread take
 * an integer code and run the matching task on the GL thread, the UI thread or a worker thread.
 * Showing the loading dialog starts a resource download, and a successful download pushes the
 * wine-choice scene. processVideo drives VideoPlayer on the UI thread and sends begin and end
 * events back to the listener on the GL thread. loadingDialogLayer and imgBlack must be assigned
 * from outside before the codes that use them.
 */
package com.meltalin.DrinkByWiEngine.Manager;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.meltalin.DrinkByWiEngine.Entity.GirlRoundInfo;
import com.meltalin.DrinkByWiEngine.Layer.LoadingDialogLayer;
import com.meltalin.DrinkByWiEngine.Scene.ChooseWineScene;
import com.meltalin.DrinkByWiEngine.Scene.MenuScene;
import com.meltalin.DrinkByWiEngine.Util.FileUtil;
import com.meltalin.DrinkByWiEngine.Util.VideoPlayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.ZwoptexManager;

public class GameProcessManager {

	/**
	 * Created eagerly when the class loads, so getInstance always returns this one instance.
	 */
	private static GameProcessManager ourInstance = new GameProcessManager();

	RoundInfoManager infoMgr = RoundInfoManager.getInstance();

	/**
	 * These textures are filled on the loader's worker thread and are meant to be read only after
	 * onEndLoad.
	 */
	public Texture2D texMaterial1 = null;
	public Texture2D texMaterial2 = null;

	private GameProcessManager() {
	}

	public interface OnLoadTextureListener {
		void onStartLoad();
		void onLoading(int progress);
		void onEndLoad();
	}

	public interface IThreadWork {
		void dowork();
	}

	public interface GPVideoListener {
		void videoBegin(int flag);
		void videoEnd(int flag);
	}

	public static GameProcessManager getInstance() {
		return ourInstance;
	}

	/**
	 * Only onEndLoad is called here, and listener must not be null. It runs on the GL thread, so
	 * it can safely change nodes.
	 */
	public void loadMenuTextures(final OnLoadTextureListener listener) {

		Director.getInstance().runThread(new Runnable() {
			@Override
			public void run() {

				//Video
				ResourceManager.getInstance().decodeGirl1Video(Director.getInstance().getContext());

				//Sound
				SoundManager.preLoadSound();
				
				//Texture2D
				texMaterial1 = Texture2D.make(ResourceManager.getInstance().makeImage("tex1.png"));
				texMaterial2 = Texture2D.make(ResourceManager.getInstance().makeImage("tex2.png"));
				
				//ZwoptexManager
				ZwoptexManager.addZwoptex("tex1",
						ResourceManager.getInstance().makeImage("tex1.plist"),
						false,texMaterial1);
				// Each plist is registered against the texture built from the matching image, so
				// both textures must exist before registration.
				ZwoptexManager.addZwoptex("tex2",
						ResourceManager.getInstance().makeImage("tex2.plist"),
						false,texMaterial2);
				
				Director.getInstance().runOnGLThread(new Runnable(){
					@Override
					public void run() {
						listener.onEndLoad();
					}
				});
			}
		});
	}

	public LoadingDialogLayer loadingDialogLayer;
	/**
	 * Codes only have meaning in the method that switches on them, so UITHREAD_TOAST,
	 * SUBTHREAD_DOWNLOADGIRLRES and TASK_RELEASETEXTURE can share the value 0x1.
	 */
	public final static int UITHREAD_TOAST = 0x1;
	public final static int SUBTHREAD_DOWNLOADGIRLRES = 0x1;
	public final static int TASK_RELEASETEXTURE = 0x1;
	final public static int TASK_SKIPGAMESCENE = 0x2;
	final public static int TASK_DIALOGLAYERSHOW = 0x3;
	final public static int TASK_DIALOGLAYERUPDATE = 0x4;
	final public static int TASK_DIALOGLAYERDISMISS = 0x5;
	final public static int TASK_STARTVIDEO = 0x0a;
	final public static int TASK_GAMEVIDEO = 0x0b;
	final public static int TASK_WINONEVIDEO = 0x0d;
	final public static int TASK_LOSEONEVIDEO = 0x0e;
	final public static int TASK_WINALLVIDEO = 0x0f;
	final public static int TASK_LOSEALLVIDEO = 0x10;
	
	final public static int TASK_HIDEVIDEO = 0x11;
	final public static int TASK_SHOWVIDEO = 0x12;
	final public static int TASK_REWARDVIDEO = 0x13;
	final public static int TASK_STOPVIDEO = 0x14;
	final public static int TASK_PAUSEVIDEO = 0x15;
	final public static int TASK_RESUMEVIDEO = 0x16;
	final public static int TASK_REWARDVIDEOEND = 0x17;
	final public static int TASK_STARTVIDEOEND = 0x19;
	/**
	 * UISHOW_HIDEIMAGE is handled by runUIThread, and the TASK_*VIDEO codes by processVideo.
	 */
	final public static int UISHOW_HIDEIMAGE = 0x18;
	public ImageView imgBlack;
	/**
	 * Codes with no case here do nothing. TASK_DIALOGLAYERUPDATE reads args[0] as the progress
	 * value, so it needs at least one argument.
	 */
	public void runOnGl(final int code, final int... args ){
		Director.getInstance().runOnGLThread(new Runnable() {
			
			@Override
			public void run() {
				switch (code) {
				case TASK_RELEASETEXTURE:
					ResourceManager.getInstance().releaseImage();
					break;
				case TASK_SKIPGAMESCENE:
					Director.getInstance().pushScene(new ChooseWineScene());
					break;
				case TASK_DIALOGLAYERSHOW:
					loadingDialogLayer.show();
					// The dialog is shown before the download starts, so it is visible while the
					// download runs.
					runSubThread(SUBTHREAD_DOWNLOADGIRLRES,null);
					break;
				case TASK_DIALOGLAYERUPDATE:
					loadingDialogLayer.updateProgress(args[0]);
					break;
				case TASK_DIALOGLAYERDISMISS:
					loadingDialogLayer.dismiss();
					break;
				}		
			}
		});
	}
	public void runUIThread(final int code,final String... args){
		// The Director's context is cast to Activity, so these tasks need an Activity-backed
		// context.
		Activity activity = (Activity) Director.getInstance().getContext();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				switch (code) {
				case UITHREAD_TOAST:
					Toast.makeText(Director.getInstance().getContext(), args[0],Toast.LENGTH_LONG).show();
					break;
				// Pauses the video and turns imgBlack into a plain visible black view that covers
				// it.
				case UISHOW_HIDEIMAGE:
					VideoPlayer videoPlayer = VideoPlayer.getInstance();  
                    videoPlayer.simplePause();
					imgBlack.setImageDrawable(null);
					imgBlack.setVisibility(View.VISIBLE);
					imgBlack.setBackgroundColor(Color.BLACK);
					break;
				}
				
			}
		});
	}
	
	public void runSubThread(final int code,final IThreadWork iThreadWork){
			Director.getInstance().runThread(new Runnable() {
				@Override
				public void run() {
					switch (code) {
					case SUBTHREAD_DOWNLOADGIRLRES:
						int girlIndex = infoMgr.getCurRoundInfoIndex();
						// The current round index picks both the download address and the target
						// name, for example index 0 downloads into "girl1".
						String girlResAddr = RoundInfoManager.getInstance().addressList.get(girlIndex);
						boolean isDownload = FileUtil.download(girlResAddr, "girl"+Integer.toString(girlIndex+1));
						// The scene switch is posted back to the GL thread and happens only when
						// the download returns true.
						if(isDownload){
							ourInstance.runOnGl(TASK_SKIPGAMESCENE);
						}
						break;
					}
				}
			});
	} 
	public void processVideo(final int flag,final GPVideoListener listener){
		Activity activity = (Activity) Director.getInstance().getContext();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				VideoPlayer videoPlayer = VideoPlayer.getInstance();  
                // The current round info is read for every flag, including the flags that only
                // stop, pause, show or hide the video.
                GirlRoundInfo girlRoundInfo = RoundInfoManager.getInstance().getCurRoundInfo();
                
                // Playback cases register callbacks that hop back to the GL thread. Start and
                // win/lose videos report videoEnd(TASK_GAMEVIDEO), and the reward and looping game
                // videos report TASK_REWARDVIDEO. The listener may be null.
                switch (flag) {
				case TASK_REWARDVIDEO:
					videoPlayer.playVideo(girlRoundInfo.makeRoundVideo(girlRoundInfo.rewardVideo));	
					videoPlayer.setOnComplete(new VideoPlayer.PlayerCompleteListener() {
						@Override
						public void onComplete() {
							Director.getInstance().runOnGLThread(new Runnable() {
								@Override
								public void run() {
									if(listener != null)
										 listener.videoEnd(TASK_REWARDVIDEO);
								}
							});
						}
					});
					break;
				case TASK_STOPVIDEO:
					videoPlayer.stop();
					break;
				case TASK_PAUSEVIDEO:
					videoPlayer.simplePause();
					break;
				case TASK_RESUMEVIDEO:
					videoPlayer.simpleResume();
					break;
				case TASK_REWARDVIDEOEND:
					// Ending the reward video stops playback and pops the current scene.
					videoPlayer.stop();
					Director.getInstance().popScene();
					break;
				case TASK_SHOWVIDEO:
					videoPlayer.showVideo();
					break;
				case TASK_HIDEVIDEO:
					videoPlayer.hideVideo();
					break;
				case TASK_LOSEALLVIDEO:
					videoPlayer.playVideo(girlRoundInfo.makeRoundVideo("lose_all.mp4"));
					videoPlayer.setOnComplete(new VideoPlayer.PlayerCompleteListener() {
						@Override
						public void onComplete() {
							Director.getInstance().runOnGLThread(new Runnable() {
								@Override
								public void run() {
									if(listener != null)
										 listener.videoEnd(TASK_GAMEVIDEO);
								}
							});
						}
					});
					break;
				case TASK_WINALLVIDEO:
					// Math.random()*3 truncates to 0, 1 or 2. For example, 0.7 becomes 2 and plays
					// "win_all3.mp4".
					int index = (int)(Math.random() * 3);
					videoPlayer.playVideo(girlRoundInfo.makeRoundVideo("win_all"+Integer.toString(index+1)+".mp4"));
					videoPlayer.setOnComplete(new VideoPlayer.PlayerCompleteListener() {
						@Override
						public void onComplete() {
							Director.getInstance().runOnGLThread(new Runnable() {
								@Override
								public void run() {
									if(listener != null)
										 listener.videoEnd(TASK_GAMEVIDEO);
								}
							});
						}
					});
					break;
				case TASK_LOSEONEVIDEO:
					videoPlayer.playVideo(girlRoundInfo.makeRoundVideo("lose_one.mp4"));
					videoPlayer.setOnComplete(new VideoPlayer.PlayerCompleteListener() {
						@Override
						public void onComplete() {
							Director.getInstance().runOnGLThread(new Runnable() {
								@Override
								public void run() {
									if(listener != null)
										 listener.videoEnd(TASK_GAMEVIDEO);
								}
							});
						}
					});
					break;

				case TASK_WINONEVIDEO:
					videoPlayer.playVideo(girlRoundInfo.makeRoundVideo("win_one.mp4"));				
					videoPlayer.setOnComplete(new VideoPlayer.PlayerCompleteListener() {
						@Override
						public void onComplete() {
							Director.getInstance().runOnGLThread(new Runnable() {
								@Override
								public void run() {
									if(listener != null)
										 listener.videoEnd(TASK_GAMEVIDEO);
								}
							});
						}
					});
					break;
				
				case TASK_GAMEVIDEO:
					// The game video loops, and its prepared callback tells the listener that
					// playback has begun.
					videoPlayer.playLoopVideo(girlRoundInfo.makeRoundVideo("game.mp4"));
					videoPlayer.setOnPreparedListener(new VideoPlayer.PlayerPreparedListener() {
						@Override
						public void onPrepared() {
							Director.getInstance().runOnGLThread(new Runnable() {
								@Override
								public void run() {
									if(listener != null)
										 listener.videoBegin(TASK_REWARDVIDEO);
								}
							});
						}
					});
					videoPlayer.setOnComplete(new VideoPlayer.PlayerCompleteListener() {
						@Override
						public void onComplete() {
							Director.getInstance().runOnGLThread(new Runnable() {
								@Override
								public void run() {
									if(listener != null)
										 listener.videoEnd(TASK_REWARDVIDEO);
								}
							});
						}
					});
					break;
					
				case TASK_STARTVIDEO:
					videoPlayer.playVideo(girlRoundInfo.makeRoundVideo("start.mp4"));	
					videoPlayer.setOnComplete(new VideoPlayer.PlayerCompleteListener() {
						@Override
						public void onComplete() {
							Director.getInstance().runOnGLThread(new Runnable() {
								@Override
								public void run() {
									if(listener != null)
										 listener.videoEnd(TASK_GAMEVIDEO);
								}
							});
						}
					});
					
					break;

				case TASK_STARTVIDEOEND:
					videoPlayer.stop();
					// Ending the start video replaces the current scene with the menu scene rather
					// than pushing onto it.
					Director.getInstance().replaceScene(new MenuScene());
					break;
				}
			}
		});
	}
}
