/*
 * Runs a round: it adds the round's background and a GameLayer, keeps that layer disabled and
 * paused, and lays a dimmed 3-2-1-Go countdown over the scene. When the countdown's last animation
 * stops, the overlay re-enables every child and removes itself. It then resumes the game layer
 * and, unless Common.isSamsung is set, drops the background and starts the game video through
 * GameProcessManager. A stored preference decides whether the first-play prompt is shown and play
 * is paused again, and the isDeleteBg flag set on the video path tells jOnEnter to hide the video
 * player's black image.
 */
package com.meltalin.DrinkByWiEngine.Scene;

import android.app.Activity;
import android.view.View;

import com.meltalin.DrinkByWiEngine.Layer.GameLayer;
import com.meltalin.DrinkByWiEngine.Manager.GameProcessManager;
import com.meltalin.DrinkByWiEngine.Manager.ResourceManager;
import com.meltalin.DrinkByWiEngine.Manager.RoundInfoManager;
import com.meltalin.DrinkByWiEngine.Util.Common;
import com.meltalin.DrinkByWiEngine.Util.VideoPlayer;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.INodeVirtualMethods;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.PrefUtil;

import java.util.ArrayList;

public class GameScene extends BaseScene implements INodeVirtualMethods {
	GameLayer gameLayer;
	GameProcessManager gpMgr;
	
	public GameScene(int curRoundInfoIndex) {
		gpMgr = GameProcessManager.getInstance();
		RoundInfoManager infoMgr = RoundInfoManager.getInstance();
		String bgFileName = "game.jpeg";
		// The background is resolved with the manager's current index, while the constructor
		// argument goes only to GameLayer.
		addBg(infoMgr.getCurRoundInfo().getRoundImage(bgFileName, infoMgr.getCurRoundInfoIndex()));
		
		// init game layer
		gameLayer = new GameLayer(this, curRoundInfoIndex);
		addChild(gameLayer);
		
		// disable gameLayer
		gameLayer.setEnabled(false);
		// Timers are paused here because PrepareLayer.show only disables the scene's children and
		// pauses their actions.
		gameLayer.pauseAllActions(true);
		gameLayer.pauseAllTimers(true);
		
		// add prepare layer
		PrepareLayer prepareLayer = new PrepareLayer();
		prepareLayer.show();

		setNoDraw(true);
		setJavaVirtualMethods(this);
	}

	/**
	 * Countdown overlay: each step shows one centered label that scales from 1 to 1.5 and fades
	 * from 255 to 0 over time seconds. When the scale action stops, it starts the next step, so
	 * the labels run 3, 2, 1, Go and then dismiss, about four seconds with time = 1.
	 */
	public class PrepareLayer extends Layer {
		ColorLayer colorLayer;
		/**
		 * Duration in seconds of each step's scale and fade.
		 */
		float time = 1.0f;
		float fontSize = 60;
		
		public PrepareLayer() {
			addOne();
			autoRelease(true);
		}
		
		/**
		 * Field initializers run before the constructor body, so this is already set when addOne
		 * positions its label, even though it is declared below the constructor.
		 */
		private WYSize wyWindowSize = Director.getInstance().getWindowSize();
		
		public void addOne() {
			Label lbCount = Label.make("3");
			lbCount.setFontSize(ResourceManager.SP(fontSize));
			lbCount.setPosition(wyWindowSize.width / 2f, wyWindowSize.height /2f);
			addChild(lbCount);
			
			IntervalAction scale = (IntervalAction)ScaleTo.make(time, 1f, 1.5f).autoRelease();
			IntervalAction fade = (IntervalAction)FadeTo.make(time, 255, 0).autoRelease();
			
			lbCount.runAction(scale);
			lbCount.runAction(fade);
			
			// Only the scale action carries the chaining callback; the fade runs alongside it for
			// the same duration.
			scale.setCallback(new Action.Callback() {
				
				@Override
				public void onUpdate(int actionPointer, float t) {
				}
				
				@Override
				public void onStop(int actionPointer) {
					addTwo();
				}
				
				@Override
				public void onStart(int actionPointer) {
				}
			});
			
		}
		
		public void addTwo() {
			Label lbCount = Label.make("2");
			lbCount.setFontSize(ResourceManager.SP(fontSize));
			lbCount.setPosition(wyWindowSize.width / 2f, wyWindowSize.height /2f);
			addChild(lbCount);
			
			IntervalAction scale = (IntervalAction)ScaleTo.make(time, 1f, 1.5f).autoRelease();
			IntervalAction fade = (IntervalAction)FadeTo.make(time, 255, 0).autoRelease();
			
			lbCount.runAction(scale);
			lbCount.runAction(fade);
			
			scale.setCallback(new Action.Callback() {
				
				@Override
				public void onUpdate(int actionPointer, float t) {
				}
				
				@Override
				public void onStop(int actionPointer) {
					addThree();
				}
				
				@Override
				public void onStart(int actionPointer) {
				}
			});
		}
		
		public void addThree() {
			Label lbCount = Label.make("1");
			lbCount.setFontSize(ResourceManager.SP(fontSize));
			lbCount.setPosition(wyWindowSize.width / 2f, wyWindowSize.height /2f);
			addChild(lbCount);
			
			IntervalAction scale = (IntervalAction)ScaleTo.make(time, 1f, 1.5f).autoRelease();
			IntervalAction fade = (IntervalAction)FadeTo.make(time, 255, 0).autoRelease();
			
			lbCount.runAction(scale);
			lbCount.runAction(fade);
			
			scale.setCallback(new Action.Callback() {
				
				@Override
				public void onUpdate(int actionPointer, float t) {
				}
				
				@Override
				public void onStop(int actionPointer) {
					addGo();
				}
				
				@Override
				public void onStart(int actionPointer) {
				}
			});
		}
		
		public void addGo() {
			Label lbGo = Label.make("Go");
			lbGo.setFontSize(ResourceManager.SP(fontSize));
			lbGo.setPosition(wyWindowSize.width / 2f, wyWindowSize.height /2f);
			addChild(lbGo);
			
			IntervalAction scale = (IntervalAction)ScaleTo.make(time, 1f, 1.5f).autoRelease();
			IntervalAction fade = (IntervalAction)FadeTo.make(time, 255, 0).autoRelease();
			
			lbGo.runAction(scale);
			lbGo.runAction(fade);
			
			scale.setCallback(new Action.Callback() {
				
				@Override
				public void onUpdate(int actionPointer, float t) {
				}
				
				@Override
				public void onStop(int actionPointer) {
					dismiss();
				}
				
				@Override
				public void onStart(int actionPointer) {
				}
			});
		}
		
		
		/**
		 * Disables and pauses the children already attached to the scene, then adds the dim layer
		 * (black, alpha 160) at z 101 and this countdown at z 102. Both are added after the loop,
		 * so they stay active.
		 */
		public void show() {
			if (colorLayer == null) {
				colorLayer = ColorLayer.make(WYColor4B.make(0, 0, 0, 160));
			}
			
			ArrayList<Node> list = GameScene.this.getChildren();
			int size = list.size();
			for (int i = 0; i < size; i++) {
				Node node = list.get(i);
				node.setEnabled(false);
				node.pauseAllActions(true);
			}
			
			GameScene.this.addChild(colorLayer, 101);
			GameScene.this.addChild(this, 102);
		}
		
		/**
		 * Called from the Go step's callback. The loop also reaches the dim layer and this
		 * overlay, which are still attached, before both are removed.
		 */
		public void dismiss() {
			ArrayList<Node> list = GameScene.this.getChildren();
			int size = list.size();
			for (int i = 0; i < size; i++) {
				Node node = list.get(i);
				node.setEnabled(true);
				node.resumeAllActions(true);
			}
			
			GameScene.this.removeChild(colorLayer, false);
			GameScene.this.removeChild(this, false);
			
			// A missing preference reads as false, which takes the first-play prompt path below.
			final boolean isHasPlayGameStep1 = PrefUtil.getBoolPref("isHasPlayGameStep1", false);
			if (!Common.isSamsung) {
				deleteBg();
				GameScene.this.isDeleteBg = true;
				// On this path, when the game video ends and the preference is still false, the
				// video and game layer are paused again, as the Samsung branch below does
				// immediately.
				gpMgr.processVideo(GameProcessManager.TASK_GAMEVIDEO, new GameProcessManager.GPVideoListener() {
					
					@Override
					public void videoEnd(int endreason) {
						if (!isHasPlayGameStep1) {
							VideoPlayer.getInstance().simplePause();
							gameLayer.pauseAllActions(true);
							gameLayer.pauseAllTimers(true);
						}
					}
					
					@Override
					public void videoBegin(int reason) {
					}
				});
			}

			gameLayer.setEnabled(true);
			gameLayer.resumeAllActions(true);
			gameLayer.resumeAllTimers(true);
			
			if (!isHasPlayGameStep1) {
				gameLayer.promptLayer1.setVisible(true);
				gameLayer.setToolBtn1Disenable();
			}
			
			if (Common.isSamsung && !isHasPlayGameStep1) {
				VideoPlayer.getInstance().simplePause();
				gameLayer.pauseAllActions(true);
				gameLayer.pauseAllTimers(true);
			}
		}
	}

	/**
	 * Set only in dismiss on the non-Samsung video path, and read when the scene is entered.
	 */
	boolean isDeleteBg = false;
	
	@Override
	public void jOnEnter() {
		if (isDeleteBg) {
			Activity activity = (Activity) Director.getInstance().getContext();
			// Android views may only be changed on the UI thread, so the visibility change is
			// posted there.
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					VideoPlayer.getInstance().imgBlack.setVisibility(View.INVISIBLE);
				}
			});
		}
	}

	@Override
	public void jOnExit() {
		autoRelease(true);
	}

	@Override
	public void jOnEnterTransitionDidFinish() {
	}

	@Override
	public void jDraw() {
	}

	@Override
	protected boolean onBackButton() {
		return true;
	}
	
	
}
