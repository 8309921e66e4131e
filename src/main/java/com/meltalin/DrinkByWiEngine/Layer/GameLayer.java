/*
 * Runs one round of a pouring game. The player holds a wine bottle to fill a goblet up to a
 * randomly placed line. A progress bar counts good pours toward the round's target, while a
 * countdown, a coin readout and tool buttons for extra time, pass and pause surround it. The
 * constructor looks up the current girl's RoundInfo for the 1-based round and builds every node
 * once, and a one-second scheduled callback drives the clock. WineSprite turns touches into pours:
 * a 0.4 s hold starts a pour, a 0.2 s timer raises the fill, and release or overflow grades it
 * before resultAnimation resets the cup. Winning or losing replaces the scene with a ResultScene
 * whose video listener picks the next scene, and PauseLayer covers the parent scene while paused.
 */
package com.meltalin.DrinkByWiEngine.Layer;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.meltalin.DrinkByWiEngine.Entity.GirlRoundInfo;
import com.meltalin.DrinkByWiEngine.Entity.RoundInfo;
import com.meltalin.DrinkByWiEngine.Manager.GameProcessManager;
import com.meltalin.DrinkByWiEngine.Manager.ResourceManager;
import com.meltalin.DrinkByWiEngine.Manager.RoundInfoManager;
import com.meltalin.DrinkByWiEngine.Manager.SoundManager;
import com.meltalin.DrinkByWiEngine.Manager.ToolManager;
import com.meltalin.DrinkByWiEngine.PayDialog;
import com.meltalin.DrinkByWiEngine.Scene.GameScene;
import com.meltalin.DrinkByWiEngine.Scene.MenuScene;
import com.meltalin.DrinkByWiEngine.Scene.ResultScene;
import com.meltalin.DrinkByWiEngine.Scene.ShopScene;
import com.meltalin.DrinkByWiEngine.Scene.VideoScene;
import com.meltalin.DrinkByWiEngine.Util.Common;
import com.meltalin.DrinkByWiEngine.Util.VideoPlayer;
import com.meltalin.DrinkByWiEngine.Util.WiGame;
import com.meltalin.drink.R;
import com.tendcloud.tenddata.TCAgent;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.ProgressTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.RotateTo;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.INodeVirtualMethods;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.ProgressTimer;
import com.wiyun.engine.nodes.Scheduler;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.nodes.Timer;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.PrefUtil;
import com.wiyun.engine.utils.TargetSelector;
import com.wiyun.engine.utils.ZwoptexManager;

import java.util.ArrayList;
import java.util.Random;

/**
 * Implements INodeVirtualMethods and registers itself in the constructor, so the engine calls
 * jOnEnter, jOnExit and the other j* hooks on this object.
 */
public class GameLayer extends Layer implements INodeVirtualMethods {
	WineSprite spWine;
	Sprite spDrunkennessPic, spCountDownPic, spLine;
	public Sprite spBrokenCup;
	Label lbCountDown;
	public ColorLayer promptLayer1, promptLayer2;
	public Button btnPass1;
	Button btnDelay, btnPause,btnPass;
	/**
	 * Tags passed through each TargetSelector into btnClick; they must stay distinct from one
	 * another for the switch to route clicks.
	 */
	public final int BTN_DELAY = 1;
	public final int BTN_PASS = 2;
	public final int BTN_PAUSE = 3;
	ProgressTimer progressGoblet, progressTimer;
	/**
	 * Seconds left in the round: lowered by one per scheduled tick and raised by 60 each time the
	 * delay tool finishes its animation.
	 */
	int time;
	/**
	 * Fraction of the goblet height treated as already full; the goblet starts at about 50.67
	 * percent and the target line is always placed above this level.
	 */
	float cupRatio = 0.50666666f;
	public RoundInfo roundInfo;
	/**
	 * Number of graded successful pours so far; the round is won when it equals
	 * roundInfo.fallWineCount.
	 */
	public int count;
	public GirlRoundInfo girlRoundInfo;
	/**
	 * 1-based round number; it indexes infolist at round - 1, and rounds 3 and 6 get special
	 * handling when a round is won.
	 */
	public int round;
	public GameProcessManager gpMgr;
	PauseLayer pauseLayer;
	Sprite spCoin;
	Label lbCoinCount;
	private WYSize wyWindowSize;
	private ResourceManager resMgr;
	public RoundInfoManager infoMgr;
	public GameScene gameScene;

	/**
	 * The round must lie between 1 and the size of the current girl's infolist, or the list lookup
	 * throws IndexOutOfBoundsException.
	 */
	public GameLayer(GameScene _gameScene, int round) {
		gameScene = _gameScene;
		this.round = round;
		gpMgr = GameProcessManager.getInstance();
		wyWindowSize = Director.getInstance().getWindowSize();
		resMgr = ResourceManager.getInstance();
		this.infoMgr = RoundInfoManager.getInstance();
		this.girlRoundInfo = this.infoMgr.getCurRoundInfo();
		this.roundInfo = this.girlRoundInfo.infolist.get(round - 1);
		count = 0;
		setNoDraw(true);
		// Must run before the layer enters the stage so the engine routes jOnEnter and jOnExit to
		// this object.
		this.setJavaVirtualMethods(this);
		addNodes();
	}

	@Override
	public void jOnEnter() {
		setNodeState();
	}

	/**
	 * Builds every node once; the null check on spDrunkennessPic makes a second call add nothing.
	 */
	private void addNodes() {
		if (spDrunkennessPic == null) {
			spDrunkennessPic = ZwoptexManager.makeSprite("degree.png");
			// Centre placed half a sprite in from the left and top edges, which pins the icon to
			// the top-left corner.
			spDrunkennessPic.setPosition(spDrunkennessPic.getWidth() * 0.5f, wyWindowSize.height - spDrunkennessPic.getHeight() * 0.5f);
			addChild(spDrunkennessPic);

			Sprite spProgress = ZwoptexManager.makeSprite("progress_bar1.png");
			spProgress.setPosition(spDrunkennessPic.getPositionX()+spDrunkennessPic.getWidth()*0.5f+spProgress.getWidth() * 0.5f, spDrunkennessPic.getPositionY());
			addChild(spProgress);

			// The filling bar sits over the empty bar image at the same spot right of the icon; it
			// starts at 0 and gains one step per successful pour.
			progressTimer = ProgressTimer.make(resMgr.getTx("progress_bar2.png"));
			progressTimer.setPosition(spDrunkennessPic.getPositionX()+spDrunkennessPic.getWidth()*0.5f+progressTimer.getWidth()*0.5f, spDrunkennessPic.getPositionY());
			progressTimer.setStyle(3);
			progressTimer.setPercentage(0.0f);
			addChild(progressTimer);

			Sprite spDelay = ZwoptexManager.makeSprite("prop_time.png");
			// TargetSelector finds the handler by the string "btnClick(int)", so renaming btnClick
			// silently disconnects all three buttons.
			btnDelay = Button.make(spDelay, null, null, null,
					new TargetSelector(this, "btnClick(int)", new Object[] { BTN_DELAY }));
			btnDelay.setPosition(spDelay.getWidth() * 0.5f, spDrunkennessPic.getPositionY() - spDrunkennessPic.getHeight() * 0.5f - spDelay.getHeight() * 0.5f);
			addChild(btnDelay);
			
			Sprite spPause = ZwoptexManager.makeSprite("bt_pause.png");
			Sprite spPause_click = ZwoptexManager.makeSprite("bt_pause_c.png");
			btnPause = Button.make(spPause, spPause_click, null, null,
					new TargetSelector(this, "btnClick(int)", new Object[] { BTN_PAUSE }));
			btnPause.setPosition(spPause.getWidth() * 0.5f,spPause.getHeight() * 0.5f);
			addChild(btnPause);
			
			Sprite spPass = ZwoptexManager.makeSprite("bt_win.png");
			btnPass = Button.make(spPass, null, null, null,
					new TargetSelector(this, "btnClick(int)", new Object[] { BTN_PASS }));
			// Stacked directly above the pause button with a 3 dp gap.
			btnPass.setPosition(spPass.getWidth() * 0.5f, btnPause.getPositionY()+btnPause.getHeight()*0.5f+spPass.getHeight() * 0.5f+ResourceManager.DP(3));
			addChild(btnPass);
			// Swaps between the flash and plain pass images every 0.2 s, forever, to draw
			// attention to the pass button.
			Animation anim = new Animation(0, 0.2f, resMgr.getTx("bt_win_flash.png"),resMgr.getTx("bt_win.png"));
			Animate animate = Animate.make(anim);
			animate.autoRelease();
			RepeatForever repeatForever = RepeatForever.make(animate);
			repeatForever.autoRelease();
			spPass.runAction(repeatForever);
			spPass.setPosition(spPass.getWidth() * 0.5f, btnPause.getPositionY()+btnPause.getHeight()*0.5f+spPass.getHeight() * 0.5f+ResourceManager.DP(3));
			addChild(spPass);
			
			spCountDownPic = ZwoptexManager.makeSprite("time.png");
			spCountDownPic.setPosition(wyWindowSize.width - spCountDownPic.getWidth() * 0.5f, wyWindowSize.height - spCountDownPic.getHeight() * 0.5f);
			addChild(spCountDownPic);
			// The clock starts from the round's configured time; delayOneSecond counts it down.
			time = roundInfo.time;
			lbCountDown = Label.make(Integer.toString(time));
			lbCountDown.setFontSize(ResourceManager.SP(20));
			lbCountDown.setPosition(spCountDownPic.getWidth() * 0.5f, spCountDownPic.getHeight() * 0.5f);
			spCountDownPic.addChild(lbCountDown);
			// Calls delayOneSecond every 1 s; the one-element Object array supplies its float
			// argument.
			schedule(new TargetSelector(this, "delayOneSecond(float)", new Object[] { 0 }), 1);
			
			spCoin = ZwoptexManager.makeSprite("gold.png");
			lbCoinCount = Label.make(Integer.toString(ToolManager.getInstance().getUserDollarCount()));
			lbCoinCount.setFontSize(ResourceManager.SP(20));
			// Label right-aligned 8 dp from the screen edge, with the coin icon 8 dp to its left.
			// The same layout is recomputed wherever the count changes, because the label width
			// depends on the number of digits.
			lbCoinCount.setPosition(wyWindowSize.width - lbCoinCount.getWidth()*0.5f-ResourceManager.DP(8), spCoin.getHeight()*0.5f);
			addChild(lbCoinCount);
			spCoin.setPosition(lbCoinCount.getPositionX()-lbCoinCount.getWidth()*0.5f-ResourceManager.DP(8)-spCoin.getWidth()*0.5f, spCoin.getHeight()*0.5f);
			addChild(spCoin);

			Sprite spGoblet = ZwoptexManager.makeSprite(roundInfo.emptyCupPicName);
			// Centre at 0.41 of the sprite height, so the goblet's bottom edge sits 0.09 of its
			// height below the layer's bottom. The fill and line formulas subtract 0.09 h for that
			// reason.
			spGoblet.setPosition(wyWindowSize.width * 0.71f, spGoblet.getHeight() * 0.41f);
			addChild(spGoblet);
			
			progressGoblet = ProgressTimer.make(resMgr.getTx(roundInfo.fullCupPicName));
			progressGoblet.setPosition(wyWindowSize.width * 0.71f, progressGoblet.getHeight() * 0.41f);
			// The full-cup image is drawn over the empty goblet and revealed up to the percentage,
			// starting at cupRatio, so the lower half already looks filled.
			progressGoblet.setStyle(5);
			progressGoblet.setPercentage(cupRatio * 100.0f);
			addChild(progressGoblet);
			
			spLine = ZwoptexManager.makeSprite("line.png");
			Random random = new Random();
			// randomLinePos is between 5 and 84. The line's y is h*cupRatio +
			// h*(1-cupRatio)*pos/100 - 0.09h; for h = 300 and pos = 50 this gives 152 + 74 - 27 =
			// 199.
			int randomLinePos = random.nextInt(80) + 5;
			spLine.setPosition(spGoblet.getPositionX(), spGoblet.getHeight() * cupRatio + spGoblet.getHeight() * (1 - cupRatio) * (randomLinePos / 100.0f) - spGoblet.getHeight() * 0.09f);
			addChild(spLine);
			
			// Hint layer 1 exists only until the player's first pour, when handlePress stores the
			// pref; it starts hidden.
			if (!PrefUtil.getBoolPref("isHasPlayGameStep1", false)) {
				promptLayer1 = ColorLayer.make(WYColor4B.make(0, 0, 0, 230));
				promptLayer1.setPosition(0, 0);
				addChild(promptLayer1);
				promptLayer1.setVisible(false);

				Sprite spGirl1 = ZwoptexManager.makeSprite("help_mm.png");
				spGirl1.setPosition(wyWindowSize.width * 0.5f, wyWindowSize.height * 0.5f);
				promptLayer1.addChild(spGirl1);

				Sprite spHelp1 = ZwoptexManager.makeSprite("help_bottle.png");
				spHelp1.setPosition(wyWindowSize.width * 0.7f, wyWindowSize.height * 0.6f);
				promptLayer1.addChild(spHelp1);
			}

			// Added after hint layer 1 and before hint layer 2, so with the same z order it draws
			// above the first overlay and below the second.
			spWine = new WineSprite(resMgr.getTx(roundInfo.winePicName));
			spWine.setTouchEnabled(true);
			spWine.setPosition(wyWindowSize.width - spWine.getWidth() * 0.5f-ResourceManager.DP(5), wyWindowSize.height * 0.65f);
			addChild(spWine);
			// -40 degrees is the resting tilt; handlePress rotates to -100 to pour and
			// resultAnimation turns it back.
			spWine.setRotation(-40f);

			// Hint layer 2 carries its own flashing pass button with the BTN_PASS tag, so the pass
			// action stays reachable while this overlay covers the screen.
			if (!PrefUtil.getBoolPref("isHasPlayGameStep2", false)) {
				promptLayer2 = ColorLayer.make(WYColor4B.make(0, 0, 0, 230));
				promptLayer2.setPosition(0, 0);
				addChild(promptLayer2);
				promptLayer2.setVisible(false);
				
				Sprite spPass1 = ZwoptexManager.makeSprite("bt_win.png");
				btnPass1 = Button.make(spPass1, null, null, null,
						new TargetSelector(this, "btnClick(int)", new Object[] { BTN_PASS }));
				btnPass1.setPosition(spPass1.getWidth() * 0.5f, btnPause.getPositionY()+btnPause.getHeight()*0.5f+spPass1.getHeight() * 0.5f+ResourceManager.DP(3));
				promptLayer2.addChild(btnPass1);
				anim = new Animation(0, 0.2f, resMgr.getTx("bt_win_flash.png"),resMgr.getTx("bt_win.png"));
				animate = Animate.make(anim);
				animate.autoRelease();
				repeatForever = RepeatForever.make(animate);
				repeatForever.autoRelease();
				spPass1.runAction(repeatForever);
				spPass1.setPosition(spPass1.getWidth() * 0.5f, btnPause.getPositionY()+btnPause.getHeight()*0.5f+spPass1.getHeight() * 0.5f+ResourceManager.DP(3));
				promptLayer2.addChild(spPass1);
				
				Sprite spGirl2 = ZwoptexManager.makeSprite("help_mm.png");
				spGirl2.setPosition(wyWindowSize.width * 0.5f, wyWindowSize.height * 0.5f);
				promptLayer2.addChild(spGirl2);
				
				Sprite spHelp2 = ZwoptexManager.makeSprite("help_pass.png");
				spHelp2.setPosition(wyWindowSize.width * 0.23f, wyWindowSize.height * 0.4f);
				promptLayer2.addChild(spHelp2);
			}
		}

	}
	/**
	 * Turns the delay, pause and pass buttons back on; handlePress calls it when hint 1 is
	 * dismissed.
	 */
	public void setToolBtn1Enable() {
		btnDelay.setEnabled(true);
		btnPause.setEnabled(true);
		btnPass.setEnabled(true);
	}
	public void setToolBtn1Disenable() {
		btnDelay.setEnabled(false);
		btnPause.setEnabled(false);
		btnPass.setEnabled(false);
	}
	/**
	 * The second pair leaves the pass button alone but also toggles the bottle, so during hint 2
	 * only the pass button can be used.
	 */
	public void setToolBtn2Enable() {
		btnDelay.setEnabled(true);
		btnPause.setEnabled(true);
		spWine.setEnabled(true);
	}
	public void setToolBtn2Disenable() {
		btnDelay.setEnabled(false);
		btnPause.setEnabled(false);
		spWine.setEnabled(false);
	}
	/**
	 * 代表1秒钟过去
	 */
	public void delayOneSecond(float f) {
		// The round ends on the tick that takes time below zero, one second after the label shows
		// 0. For example, with a time of 30 that is the 31st tick. A full bar then counts as a win
		// and anything less as a loss.
		time--;
		if (time < 0) {
			if (progressTimer.getPercentage() == 100f) {
				gameSuccess();
			} else {
				gameFail();
			}
		}
		lbCountDown.setText(Integer.toString(time));
	}
	
	/**
	 * 游戏过关
	 */
	public void gameSuccess(){
		// Saves progress, disables input on this layer and hands over to a ResultScene playing the
		// all-win video; the listener decides the next scene when that video ends.
		SoundManager.playWin();
		// Stores this round number under a key built from girlIndex, overwriting any earlier
		// value; for example, girl 2 winning round 4 stores girlPass2 = 4.
		PrefUtil.setIntPref("girlPass"+Integer.toString(girlRoundInfo.girlIndex), round);
		setEnabled(false);
		Director.getInstance().replaceScene(new ResultScene(GameProcessManager.TASK_WINALLVIDEO,new GameProcessManager.GPVideoListener() {
			@Override
			public void videoEnd(int id) {
				// Rounds 1 to 5 continue to GameScene(round + 1), and round 3 also unlocks the
				// reward picture and the next round. Any later round grants the reward video and
				// returns to MenuScene. The video is stopped before each scene change.
				if (round < 6) {
					if (round == 3) {
						girlRoundInfo.setRewardPic();
						girlRoundInfo.setOpenNextRound();
					}
					VideoPlayer.getInstance().stop();
					Director.getInstance().replaceScene(new GameScene(round+1));
				} else {
					VideoPlayer.getInstance().stop();
					girlRoundInfo.setRewardVideo();
					Director.getInstance().replaceScene(new MenuScene());
				}
			}

			@Override
			public void videoBegin(int id) {
			
			}
		}));
	}
	
	/**
	 * 游戏失败
	 */
	public void gameFail(){
		// Plays the lose sound, blocks input and shows the all-lose video; when it ends, popScene
		// returns to the scene below on the director's stack.
		SoundManager.playLose();
		setEnabled(false);
		Director.getInstance().replaceScene(new ResultScene(GameProcessManager.TASK_LOSEALLVIDEO,new GameProcessManager.GPVideoListener() {
			@Override
			public void videoEnd(int id) {
				VideoPlayer.getInstance().stop();
				Director.getInstance().popScene();
			}

			@Override
			public void videoBegin(int id) {
			
			}
		}));
	}

	/**
	 * Takes the same branches as gameSuccess's videoEnd, except that the final round goes to
	 * VideoScene instead of MenuScene; the float parameter matches the timer selector signature.
	 */
	public void stopSuccessAction(float f) {
		if (round < 6) {
			if (round == 3) {
				girlRoundInfo.setRewardPic();
				girlRoundInfo.setOpenNextRound();
			}
			VideoPlayer.getInstance().stop();
			Director.getInstance().replaceScene(new GameScene(round+1));
		} else {
			VideoPlayer.getInstance().stop();
			girlRoundInfo.setRewardVideo();
			Director.getInstance().replaceScene(new VideoScene());
		}
	}

	public void stopFailAction(float f) {
		Director.getInstance().popScene();
	}

	private void setNodeState() {
		// Re-reads the coin count and repeats the right-aligned layout used in addNodes.
		int coinCount = ToolManager.getInstance().getUserDollarCount();
		lbCoinCount.setText(Integer.toString(coinCount));
		lbCoinCount.setFontSize(ResourceManager.SP(20));
		lbCoinCount.setPosition(wyWindowSize.width - lbCoinCount.getWidth()*0.5f-ResourceManager.DP(8), spCoin.getHeight()*0.5f);
		spCoin.setPosition(lbCoinCount.getPositionX()-lbCoinCount.getWidth()*0.5f-ResourceManager.DP(8)-spCoin.getWidth()*0.5f, spCoin.getHeight()*0.5f);
	}

	/**
	 * Inner, non-static class, so it reads and changes GameLayer's fields. timer1 detects a long
	 * press, timer ticks the fill, and percent, isLong, isPress and isSuccess carry one pour's
	 * state from touch to grading.
	 */
	public class WineSprite extends Sprite {
		Timer timer, timer1;
		Sprite spResult;
		/**
		 * Target fill in percent: reset to cupRatio * 100, about 50.67, on each touch and raised
		 * by 4 per fill tick.
		 */
		float percent;
		boolean isLong;
		boolean isPress;
		boolean isSuccess;

		public WineSprite(Texture2D tex) {
			super(tex);
		}

		@Override
		public boolean wyTouchesBegan(MotionEvent event) {
			int userDollarCount = ToolManager.getInstance().getUserDollarCount();
			// With no coins, the touch opens a purchase instead of a pour. Success adds 6000 coins
			// and relays out the label, while failure ends the round through gameFail. The touch
			// is reported as handled either way.
			if (userDollarCount <= 0) {
				//弹出购买金币框
				WiGame.pay(Director.getInstance().getContext(), "002", new WiGame.WiGamePaymentCallback() {
				    @Override
				    public void onBuyProductOK(String payCode) {
					    ToolManager.getInstance().addUserDollarCount(6000);
				    	int coinCount = ToolManager.getInstance().getUserDollarCount();
						lbCoinCount.setText(Integer.toString(coinCount));
						lbCoinCount.setFontSize(ResourceManager.SP(20));
						lbCoinCount.setPosition(wyWindowSize.width - lbCoinCount.getWidth()*0.5f-ResourceManager.DP(8), spCoin.getHeight()*0.5f);
						spCoin.setPosition(lbCoinCount.getPositionX()-lbCoinCount.getWidth()*0.5f-ResourceManager.DP(8)-spCoin.getWidth()*0.5f, spCoin.getHeight()*0.5f);
				    }

				    @Override
				    public void onBuyProductFailed(String payCode) {
				    	gameFail();
				    }
				});
			} else {
				// Arms a fresh pour. If the finger lifts before timer1 fires after 0.4 s,
				// wyTouchesEnded cancels it, so a tap neither pours nor costs coins.
				percent = cupRatio * 100;
				isLong = false;
				isSuccess=false;
				isPress = true;
				timer1 = new Timer(this, "handlePress(float)", 0.4f);
				Scheduler.getInstance().schedule(timer1);
				return super.wyTouchesBegan(event);
			}
			return true;
		}

		public void handlePress(float f) {
			//判断第一个引导是否出现过
			boolean isHasPlayGameStep1 = PrefUtil.getBoolPref("isHasPlayGameStep1", false);
			// On the first long press ever, this dismisses hint 1: it hides the overlay,
			// re-enables the buttons, resumes video, timers and actions, and records the pref so
			// the hint is never built again.
			if (!isHasPlayGameStep1) {
				promptLayer1.setVisible(false);	
				setToolBtn1Enable();
				VideoPlayer.getInstance().simpleResume();
				GameLayer.this.resumeAllTimers(true);
				GameLayer.this.resumeAllActions(true);
				PrefUtil.setBoolPref("isHasPlayGameStep1", true);
			}
			// Unscheduled at once so the press handler runs a single time per touch.
			Scheduler.getInstance().unschedule(timer1);
			timer1=null;
			if (!isLong) {
				isLong = true;
			    // Shows the price floating up by 10 percent of the screen height while fading out
			    // over 1 s. The coins are only deducted when the fade stops, even if the finger
			    // has already lifted; for example, 100 coins and a price of 20 leave 80.
			    final Label lbDeductCoin = Label.make(Integer.toString(roundInfo.winePrice));
				lbDeductCoin.setFontSize(ResourceManager.SP(20));
				lbDeductCoin.setPosition(lbCoinCount.getPositionX(),wyWindowSize.height*0.15f);
				GameLayer.this.addChild(lbDeductCoin);
				
				MoveTo moveTo = MoveTo.make(1,lbDeductCoin.getPositionX(),lbDeductCoin.getPositionY(),lbDeductCoin.getPositionX(),lbDeductCoin.getPositionY()+wyWindowSize.height*0.1f);
				moveTo.autoRelease();
				FadeTo fadeTo = FadeTo.make(1, 255, 0);
				fadeTo.autoRelease();
				lbDeductCoin.runAction(moveTo);
				lbDeductCoin.runAction(fadeTo);
				fadeTo.setCallback(new Action.Callback() {			
					@Override
					public void onStop(int actionPointer) {
						ToolManager.getInstance().reduceUserDollarCount(roundInfo.winePrice);
						int coinCount = ToolManager.getInstance().getUserDollarCount();
						lbCoinCount.setText(Integer.toString(coinCount));
						lbCoinCount.setFontSize(ResourceManager.SP(20));
						lbCoinCount.setPosition(wyWindowSize.width - lbCoinCount.getWidth()*0.5f-ResourceManager.DP(8), spCoin.getHeight()*0.5f);
						spCoin.setPosition(lbCoinCount.getPositionX()-lbCoinCount.getWidth()*0.5f-ResourceManager.DP(8)-spCoin.getWidth()*0.5f, spCoin.getHeight()*0.5f);
						GameLayer.this.removeChild(lbDeductCoin, true);
					}
					@Override
					public void onUpdate(int actionPointer, float t) {				
					}
					@Override
					public void onStart(int actionPointer) {					
					}
				});
				
				// Tilts the bottle from -40 to -100 over 0.4 s. Filling starts only if the finger
				// is still down when the tilt ends. A release during the tilt clears isLong, so no
				// fill timer starts and the pour is graded at the starting level.
				IntervalAction a = RotateTo.make(0.4f, -40, -100);
				a.autoRelease();
				spWine.runAction(a);
				a.setCallback(new Action.Callback() {
					@Override
					public void onUpdate(int actionPointer, float t) {
					}
					@Override
					public void onStart(int actionPointer) {
					}
					@Override
					public void onStop(int actionPointer) {
						SoundManager.playPouring();
						if (isLong) {
							timer = new Timer(WineSprite.this, "updateCup(float)", 0.2f);
							Scheduler.getInstance().schedule(timer);
						}						
					}
				});
			}
		}

		@Override
		public boolean wyTouchesEnded(MotionEvent event) {
			// Only a pour that got past the 0.4 s hold is graded here. The fill timer is stopped
			// first so percent cannot change during grading.
			if (isLong) {
				if (timer!=null) {
					Scheduler.getInstance().unschedule(timer);
					timer=null;
				}
				isLong = false;
				if (progressGoblet.getHeight()*(percent/100)-progressGoblet.getHeight()*0.09f
						>spLine.getPositionY()-spLine.getHeight()/2
						&&progressGoblet.getHeight()*(percent/100)-progressGoblet.getHeight()*0.09f
						<spLine.getPositionY()+spLine.getHeight()/2) {
					spResult = ZwoptexManager.makeSprite("great.png");
					isSuccess=true;
				} else {
					spResult = ZwoptexManager.makeSprite("failed.png");
					isSuccess=false;
				}
				// The result badge sits halfway between the starting fill and the goblet's rim,
				// using the same 0.09h offset.
				spResult.setPosition(progressGoblet.getPositionX(), progressGoblet.getHeight() * cupRatio + progressGoblet.getHeight() * (1 - cupRatio) * 0.5f - progressGoblet.getHeight() * 0.09f);
				GameLayer.this.addChild(spResult);
				//播放视频
				int index=GameProcessManager.TASK_WINONEVIDEO;
				String resultPic="win_one.jpeg";
				if (!isSuccess) {
					index=GameProcessManager.TASK_LOSEONEVIDEO;
					resultPic="lose_one.jpeg";
				}
				// The bottle is blocked while the short result video plays, then the looping game
				// video starts. If hint 2 has not been seen, that video's start disables the tools
				// and bottle, shows the overlay and pauses the video and timers until a pass
				// button is pressed.
				if (!Common.isSamsung) {
					spWine.setEnabled(false);
					gpMgr.processVideo(index,new GameProcessManager.GPVideoListener() {					
						@Override
						public void videoEnd(int id) {
							spWine.setEnabled(true);
							gpMgr.processVideo(GameProcessManager.TASK_GAMEVIDEO,new GameProcessManager.GPVideoListener() {								
								@Override
								public void videoEnd(int id) {								
								}								
								@Override
								public void videoBegin(int id) {
									boolean isHasPlayGameStep2 = PrefUtil.getBoolPref("isHasPlayGameStep2", false);
									if (!isHasPlayGameStep2) {
										//禁用道具按钮和酒瓶
										setToolBtn2Disenable();
										promptLayer2.setVisible(true);
										//视频暂停
										VideoPlayer.getInstance().simplePause();
										GameLayer.this.pauseAllTimers(true);
									}
								}
							});
						}					
						@Override
						public void videoBegin(int id) {
						}
					});
				} else {
					// Without video, the result image becomes the background and hint 2 is handled
					// right away rather than at a video start.
					Texture2D roundImage = infoMgr.getCurRoundInfo().getRoundImage(resultPic, infoMgr.getCurRoundInfoIndex());
					gameScene.setBg(roundImage);
					boolean isHasPlayGameStep2 = PrefUtil.getBoolPref("isHasPlayGameStep2", false);
					if (!isHasPlayGameStep2) {
						//禁用道具按钮和酒瓶
						setToolBtn2Disenable();
						promptLayer2.setVisible(true);
						//视频暂停
						VideoPlayer.getInstance().simplePause();
						GameLayer.this.pauseAllTimers(true);
					}
				}
				// Gives the badge 0.8 s on screen before resultAnimation shrinks it and resets the
				// cup.
				scheduleOnce(new TargetSelector(this, "resultAnimation(float)", new Object[] { 0 }), 0.8f);
			} else {
				// A short tap ends here: only the pending long-press timer needs cancelling.
				if (timer1!=null) {
					Scheduler.getInstance().unschedule(timer1);
					timer1=null;
				}
			}
			return super.wyTouchesEnded(event);
		}

		/**
		 * Shrinks the badge over 0.2 s, then resets for the next pour. It removes any broken cup
		 * and restores the bottle and line, turns the bottle back to -40, empties the goblet to
		 * cupRatio and picks a new random line. A successful pour also advances the progress bar.
		 */
		public void resultAnimation(float f) {
			IntervalAction s = ScaleTo.make(0.2f, 1, 0);
			s.autoRelease();
			spResult.runAction(s);
			s.setCallback(new Action.Callback() {
				@Override
				public void onUpdate(int actionPointer, float t) {
				}
				@Override
				public void onStart(int actionPointer) {
				}
				@Override
				public void onStop(int actionPointer) {
					if (spBrokenCup != null) {
						GameLayer.this.removeChild(spBrokenCup, true);
						spBrokenCup = null;
						spWine.setEnabled(true);
						spLine.setVisible(true);
					}
					IntervalAction a = RotateTo.make(0.4f, -100, -40);
					a.autoRelease();
					spWine.runAction(a);
					progressGoblet.setPercentage(cupRatio * 100);
					Random random = new Random();
					int randomLinePos = random.nextInt(80) + 5;
					spLine.setPosition(progressGoblet.getPositionX(), progressGoblet.getHeight() * cupRatio + progressGoblet.getHeight() * (1 - cupRatio) * (randomLinePos / 100.0f) - progressGoblet.getHeight() * 0.09f);
					if (isSuccess) {
						updateProgressBar();
					}
					// On the image path, the background switches back to the round's game image
					// after each result.
					if (Common.isSamsung) {
						Texture2D roundImage = infoMgr.getCurRoundInfo().getRoundImage("game.jpeg", infoMgr.getCurRoundInfoIndex());
						gameScene.setBg(roundImage);
					}
				}				
			});
		}

		/**
		 * Runs every 0.2 s while held. Each tick whose percent is still at most 100 adds 4 and
		 * animates over the same 0.2 s. From 50.67, the 13th tick reaches 102.67 and the 14th tick
		 * overflows.
		 */
		public void updateCup(float f) {
			if (percent <= 100) {
				percent += 4;
				ProgressTo to = ProgressTo.make(0.2f, percent - 4, percent);
				to.autoRelease();
				progressGoblet.runAction(to);			
			} else if(isPress) {
				isPress=false;
				if (timer!=null) {
					Scheduler.getInstance().unschedule(timer);
					timer=null;
				}
				isLong = false;
				spWine.setEnabled(false);
				spLine.setVisible(false);
				spBrokenCup = ZwoptexManager.makeSprite(roundInfo.brokenCupPicName);
				spBrokenCup.setPosition(progressGoblet.getPositionX(), progressGoblet.getPositionY());
				GameLayer.this.addChild(spBrokenCup);
				spResult = ZwoptexManager.makeSprite("failed.png");
				spResult.setPosition(progressGoblet.getPositionX(), progressGoblet.getHeight() * cupRatio + progressGoblet.getHeight() * (1 - cupRatio) * 0.5f - progressGoblet.getHeight() * 0.09f);
				GameLayer.this.addChild(spResult);
				// Waits 1 s here, against 0.8 s after a release, before resultAnimation removes
				// the broken cup and re-enables the bottle.
				scheduleOnce(new TargetSelector(this, "resultAnimation(float)", new Object[] { 0 }), 1);
			}
		}
	}

	private void updateProgressBar() {
		// Animates the bar from (count-1)/fallWineCount to count/fallWineCount over 0.15 s; with
		// fallWineCount 5, the third success goes from 40 to 60. The float cast avoids integer
		// division, and fallWineCount must be positive.
		count++;
		ProgressTo progressTo = ProgressTo.make(0.15f, (float) (count - 1) / roundInfo.fallWineCount * 100.0f, (float) count / roundInfo.fallWineCount * 100.0f);
		progressTo.autoRelease();
		progressTimer.runAction(progressTo);	
		progressTo.setCallback(new Action.Callback() {
			@Override
			public void onUpdate(int actionPointer, float t) {
			}
			@Override
			public void onStart(int actionPointer) {
			}
			@Override
			public void onStop(int actionPointer) {
				// The win is triggered only after the bar animation stops, so the last step is
				// visible before the scene changes.
				if (count == roundInfo.fallWineCount) {
					gameSuccess();
				}
			}
		});	   
	}

	//两种道具道具
	public void btnClick(int btnTag) {
		// Handles the three tool buttons on this layer; the pass button in hint layer 2 routes
		// here too.
		switch (btnTag) {
		case BTN_DELAY: {
			// With no delay tools left, a purchase adds 5 and applies one extension straight away;
			// otherwise one tool is spent per extension.
			if (ToolManager.getInstance().getDelayTimeCount() <= 0) {
				WiGame.pay(Director.getInstance().getContext(), "003", new WiGame.WiGamePaymentCallback() {
				    @Override
				    public void onBuyProductOK(String payCode) {
					    TCAgent.onEvent(Director.getInstance().getContext(), "lap4"); // 统计购买的用户数
				    	ToolManager.getInstance().addDelayTimeCount(5);
				    	doAddTime();
				    }

				    @Override
				    public void onBuyProductFailed(String payCode) {
				    }
				});
			
			} else {
				ToolManager.getInstance().reduceDelayTimeCount(1);
				doAddTime();
			}
		}
		break;
		case BTN_PASS:{
			// Pressing either pass button marks hint 2 as seen and resumes the timers and video
			// paused when it appeared.
			boolean isHasPlayGameStep2 = PrefUtil.getBoolPref("isHasPlayGameStep2", false);
			if (!isHasPlayGameStep2) {
				resumeAllTimers(true);
				VideoPlayer.getInstance().simpleResume();
				PrefUtil.setBoolPref("isHasPlayGameStep2", true);
			}
			// With no passes left, a purchase adds 2 and wins at once; otherwise one pass is spent
			// and the round is won.
			if (ToolManager.getInstance().getPassCount() <=0) {//购买钥匙
				WiGame.pay(Director.getInstance().getContext(), "004", new WiGame.WiGamePaymentCallback() {
				    @Override
				    public void onBuyProductOK(String payCode) {
					    TCAgent.onEvent(Director.getInstance().getContext(), "lap6"); // 统计购买的用户数
				    	ToolManager.getInstance().addPassCount(2);
				    	gameSuccess();
				    }

				    @Override
				    public void onBuyProductFailed(String payCode) {
				    }
				});
			} else {
				ToolManager.getInstance().reducePassCount(1);
				gameSuccess();
			}
		}
		break;
		case BTN_PAUSE:{
			// Freezes video, input, actions and timers before showing a new PauseLayer over the
			// scene.
			VideoPlayer.getInstance().simplePause();
			setEnabled(false);
			pauseAllActions(true);
			pauseAllTimers(true);
			pauseLayer = new PauseLayer();
			pauseLayer.show();
			
		}
			break;

		default:
			break;
		}
	}

	// 增加时间一分钟
	private void doAddTime() {
		// A "60" label flies from the delay button to the clock over 1 s while fading to alpha
		// 150. The clock then pulses from scale 1 to 1.3 and back over 0.8 s, and the 60 seconds
		// are added only when that pulse ends, about 1.8 s after the press.
		SoundManager.playDelay();
		final Label lbTime = Label.make("60");
		lbTime.setFontSize(ResourceManager.SP(24));
		lbTime.setPosition(btnDelay.getPositionX(), btnDelay.getPositionY());
		addChild(lbTime);
		MoveTo moveTo = MoveTo.make(1, lbTime.getPositionX(), lbTime.getPositionY(), spCountDownPic.getPositionX(), spCountDownPic.getPositionY());
		moveTo.autoRelease();
		IntervalAction fadeTo = FadeTo.make(1, 255, 150);
		fadeTo.autoRelease();
		lbTime.runAction(moveTo);
		lbTime.runAction(fadeTo);
		fadeTo.setCallback(new Action.Callback() {
			@Override
			public void onStop(int actionPointer) {
				removeChild(lbTime, true);
				ScaleTo scaleTo1 = ScaleTo.make(0.4f, 1, 1.3f);
				scaleTo1.autoRelease();
				ScaleTo scaleTo2 = (ScaleTo) scaleTo1.reverse();
				scaleTo2.autoRelease();
				Sequence seq = Sequence.make(scaleTo1, scaleTo2);
				seq.autoRelease();
				spCountDownPic.runAction(seq);
				seq.setCallback(new Action.Callback() {
					public void onStart(int actionPointer) {};
					public void onUpdate(int actionPointer, float t) {};
					@Override
					public void onStop(int actionPointer) {
						// Restores the exact base scale once the pulse ends, then credits the
						// extra minute.
						spCountDownPic.setScale(1.0f);
						time += 60;
					}
				});
			}
			@Override
			public void onUpdate(int actionPointer, float t) {
			}
			@Override
			public void onStart(int actionPointer) {
			}
		});

	}

	/**
	 * Its tags are separate from GameLayer's and overlap in value, such as 1 meaning close here
	 * and delay there; its TargetSelectors target this PauseLayer's own btnClick.
	 */
	public class PauseLayer extends Layer {
		ColorLayer colorLayer;
		public final int BTN_CLOSE = 1;
		public final int BTN_MENU = 2;
		public final int BTN_RESTART = 3;
		public final int BTN_SHOP = 4;
		public PauseLayer() {
			Sprite pauseBg = ZwoptexManager.makeSprite("bg_pause.png");
			pauseBg.setPosition(wyWindowSize.width / 2.0f, wyWindowSize.height / 2.0f);
			addChild(pauseBg);
			
			Sprite spGirl = ZwoptexManager.makeSprite("help_mm.png");
			spGirl.setPosition(0,spGirl.getHeight()*0.23f);
			pauseBg.addChild(spGirl);

			Sprite spMenu = ZwoptexManager.makeSprite("bt_menu.png");
			Sprite spMenu_click = ZwoptexManager.makeSprite("bt_menu_c.png");
			Button btnMenu = Button.make(spMenu, spMenu_click, null, null,
					new TargetSelector(this, "btnClick(int)", new Object[] { BTN_MENU }));
			btnMenu.setPosition(pauseBg.getWidth() * 0.3f, pauseBg.getHeight() * 0.5f);
			pauseBg.addChild(btnMenu);

			Sprite spRestart = ZwoptexManager.makeSprite("bt_replay.png");
			Sprite spRestart_click = ZwoptexManager.makeSprite("bt_replay_c.png");
			Button btnRestart = Button.make(spRestart, spRestart_click, null, null,
					new TargetSelector(this, "btnClick(int)", new Object[] { BTN_RESTART }));
			btnRestart.setPosition(pauseBg.getWidth() * 0.55f, pauseBg.getHeight() * 0.5f);
			pauseBg.addChild(btnRestart);
			
			Sprite spShop = ZwoptexManager.makeSprite("bt_shop2.png");
			Sprite spShop_click = ZwoptexManager.makeSprite("bt_shop2_c.png");
			Button btnShop = Button.make(spShop, spShop_click,null,null,new TargetSelector(this, "btnClick(int)", new Object[] { BTN_SHOP }));
			btnShop.setPosition(pauseBg.getWidth() * 0.8f, pauseBg.getHeight() * 0.5f);
			pauseBg.addChild(btnShop);
			
			Sprite spClose = ZwoptexManager.makeSprite("bt_close.png");
			Sprite spClose_click = ZwoptexManager.makeSprite("bt_close_c.png");
			Button btnClose = Button.make(spClose, spClose_click, null, null,
					new TargetSelector(this, "btnClick(int)", new Object[] { BTN_CLOSE }));
			btnClose.setPosition(pauseBg.getWidth(), pauseBg.getHeight());
			pauseBg.addChild(btnClose);

			autoRelease(true);
		}

		public void show() {
			// The dimming layer is created once and reused across show and dismiss calls.
			if (colorLayer == null) {
				colorLayer = ColorLayer.make(WYColor4B.make(0, 0, 0, 210));
			}
			// Disables and pauses every child of GameLayer's parent, GameLayer included, before
			// adding the dimming layer at z 101 and this layer at z 102, so only the pause menu
			// stays active. GameLayer must be attached to a parent.
			ArrayList<Node> list = GameLayer.this.getParent().getChildren();
			int size = list.size();
			for (int i = 0; i < size; ++i) {
				Node n = list.get(i);
				n.setEnabled(false);
				n.pauseAllActions(true);
			}
			GameLayer.this.getParent().addChild(colorLayer, 101);
			GameLayer.this.getParent().addChild(this, 102);
		}

		public void dismiss() {
			// Walks the parent's children while the dimming layer and this layer are still among
			// them, re-enabling and resuming everything, including GameLayer, before removing both
			// overlays.
			ArrayList<Node> list = GameLayer.this.getParent().getChildren();
			int size = list.size();
			for (int i = 0; i < size; ++i) {
				Node n = list.get(i);
				n.setEnabled(true);
				n.resumeAllActions(true);
			}
			GameLayer.this.getParent().removeChild(colorLayer, false);
			GameLayer.this.getParent().removeChild(this, false);
		}

		public void btnClick(int btnTag) {
			switch (btnTag) {
			case BTN_CLOSE:
				VideoPlayer.getInstance().simpleResume();
				// setEnabled here resolves to PauseLayer's own inherited method; GameLayer is
				// re-enabled by dismiss, which walks all of the parent's children.
				setEnabled(true);
				GameLayer.this.resumeAllActions(true);
				GameLayer.this.resumeAllTimers(true);
				dismiss();				
				break;
			case BTN_RESTART:
				// The dialog is an Android view, so it is built and shown on the UI thread through
				// runOnUiThread.
				Activity activity = (Activity) Director.getInstance().getContext();
	        	activity.runOnUiThread(new Runnable() {
	  				@Override
	  				public void run() {
	  					PayDialog dialog = new PayDialog(Director.getInstance().getContext(),R.style.MyDialog,PayDialog.CYJL);
						dialog.setCallback(new PayDialog.PayDialogBack() {
							@Override
							public void onConfirm() {			
								VideoPlayer.getInstance().stop();
								setEnabled(true);
								GameLayer.this.resumeAllActions(true);
								GameLayer.this.resumeAllTimers(true);
								// Resumes everything and then replaces the scene with a fresh
								// GameScene for the same round, so the clock, count and line start
								// over.
								restartGame();
								dismiss();
							}
							
							@Override
							public void onCancel() {
								VideoPlayer.getInstance().simpleResume();
								setEnabled(true);
								GameLayer.this.resumeAllActions(true);
								GameLayer.this.resumeAllTimers(true);
								dismiss();
							}
						});
						dialog.show();
	  				}
	  			});
				break;
			case BTN_MENU:{
				Activity activity1 = (Activity) Director.getInstance().getContext();
	        	activity1.runOnUiThread(new Runnable() {
	  				@Override
	  				public void run() {
	  					PayDialog dialog = new PayDialog(Director.getInstance().getContext(),R.style.MyDialog,PayDialog.TSJL);
						dialog.setCallback(new PayDialog.PayDialogBack() {
							@Override
							public void onConfirm() {			
								VideoPlayer.getInstance().stop();
								// Confirming leaves the round for MenuScene; cancelling resumes
								// play exactly as the close button does.
								Director.getInstance().replaceScene(new MenuScene());
							}
							
							@Override
							public void onCancel() {
								VideoPlayer.getInstance().simpleResume();
								setEnabled(true);
								GameLayer.this.resumeAllActions(true);
								GameLayer.this.resumeAllTimers(true);
								dismiss();
							}
						});
						dialog.show();
	  				}
	  			});
			}
				break;
			case BTN_SHOP:
				Activity activity2 = (Activity) Director.getInstance().getContext();
				activity2.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Changing the visibility of the player's view must happen on the UI
						// thread.
						VideoPlayer.getInstance().imgBlack.setVisibility(View.VISIBLE);
					}
				});	
				VideoPlayer.getInstance().simplePause();
				// Pushed rather than replaced, so popping ShopScene comes back to this paused
				// round, and jOnEnter then refreshes the coin readout.
				Director.getInstance().pushScene(new ShopScene());
				break;
			default:
				break;
			}
		}
	}
	
	public void restartGame(){
		// Builds a new scene and layer for the same round instead of resetting fields on this one.
		Director.getInstance().replaceScene(new GameScene(round));
	}
	@Override
	public void jDraw() {
	}

	@Override
	public void jOnEnterTransitionDidFinish() {
	}

	@Override
	public void jOnExit() {
		// Marks the layer for automatic release when it leaves the stage.
		autoRelease(true);
	}
}
