/*
 * Rains gold coin sprites down the screen as a purchase reward and then removes itself. The
 * constructor starts three timers with a coin total taken from the type (120 or 180) and plays the
 * win sound. Each timer tick drops one coin into a random free column, stacking coins in rows from
 * the bottom. When every dropped coin has finished falling, the layer stops its timers and actions
 * and calls dismiss one second later. show must run first, since it attaches the layer to the
 * parent node, and dismiss detaches it.
 */
package com.meltalin.DrinkByWiEngine.Layer;

import com.meltalin.DrinkByWiEngine.Manager.ResourceManager;
import com.meltalin.DrinkByWiEngine.Manager.SoundManager;
import com.meltalin.DrinkByWiEngine.Util.Common;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.RotateBy;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;
import com.wiyun.engine.utils.Utilities;
import com.wiyun.engine.utils.ZwoptexManager;

import java.util.ArrayList;

public class ShopResultLayer extends Layer {
	Node parentNode;
	WYSize wyWindowSize;
	ResourceManager resMgr;
	/**
	 * index counts coins spawned by all three timers together, endIndex counts coins that have
	 * finished falling, and list holds the column x positions not yet used in the current pass.
	 */
	int index = 0;
	int endIndex = 0;
	ArrayList<Float> list = new ArrayList<Float>();
	boolean isDismiss = false;
	int type;
	public static final int COIN2000 = 1;
	public static final int COIN6000 = 2;


	public ShopResultLayer(Node node, int type){

		this.parentNode = node;
		this.type = type;

		resMgr = ResourceManager.getInstance();
		wyWindowSize = Director.getInstance().getWindowSize();

		addNodeAnimation();

		autoRelease(true);

	}
	private void addNodeAnimation() {
		switch (type) {
			case COIN2000:
				// The three timers share index, so together they spawn coins three at a time, but
				// the total stays fixed by the shared counter.
				schedule(new TargetSelector(this,"startPlayMesBeanAnimation(float,int)",new Object[]{0,120}),0);
				schedule(new TargetSelector(this,"startPlayMesBeanAnimation(float,int)",new Object[]{0,120}),0);
				schedule(new TargetSelector(this,"startPlayMesBeanAnimation(float,int)",new Object[]{0,120}),0);
				SoundManager.playWin();
				break;
			case COIN6000:
				schedule(new TargetSelector(this,"startPlayMesBeanAnimation(float,int)",new Object[]{0,180}),0);
				schedule(new TargetSelector(this,"startPlayMesBeanAnimation(float,int)",new Object[]{0,180}),0);
				schedule(new TargetSelector(this,"startPlayMesBeanAnimation(float,int)",new Object[]{0,180}),0);
				SoundManager.playWin();
				break;
		}
	}

	public void startPlayMesBeanAnimation(float delayTimer, final int num) {
		// The test comes before the increment, so it passes for index 0 through num: for num 120
		// exactly 121 coins are spawned.
		if(index <= num){
			index++;

			float ratio = 1.8f;
			final Sprite sprite = ZwoptexManager.makeSprite("gold.png");

			// 根据屏幕大小，确定所需的金币数量
			int count = (int) (wyWindowSize.width * ratio / sprite.getWidth()) + 1;
			
			// 根据随机数确定金币角度
			int rotate =Utilities.rand(360);
			sprite.setRotation(rotate);
			addChild(sprite);

			// The column pool is refilled only when it is empty, so every column is used once
			// before any column repeats.
			if (list.size() == 0) {
				for (int i = 0; i < count; i++) {
					list.add(i*sprite.getWidth()/ratio);
				}
			}

			// Removing the drawn slot keeps two coins of the same pass from landing in the same
			// column.
			int randomCount = Utilities.rand(list.size());
			float xRand = list.get(randomCount);
			list.remove(randomCount);

			// The coin starts above the top edge, offset by (rand(4)+5) tenths of its height, so
			// coins do not all enter at the same moment.
			int startY = (int) (Common.SCREEN_HEIGHT + sprite.getHeight() * 0.1 * (Utilities.rand(4) + 5));
			sprite.setPosition(xRand, startY);

			float y = 0;

			// Row k (roughly index / count) lands at h*(k+0.5) - h*0.4*k = h*(0.5+0.6k), so rows
			// overlap by 0.4 of a coin height. With h = 40 this gives 20, 44, 68 and so on. Every
			// index from 14*count upward lands in row 14.
			if (index < count) {
				y = sprite.getHeight()/2;
			} else if (index < count * 2 && index >= count) {
				y = sprite.getHeight() * 1.5f - sprite.getHeight()*0.4f;
			} else if (index < count * 3 && index >= count * 2) {
				y = sprite.getHeight() * 2.5f - sprite.getHeight()*0.8f;
			} else if (index < count * 4 && index >= count * 3) {
				y = sprite.getHeight() * 3.5f - sprite.getHeight()*1.2f;
			} else if (index < count * 5 && index >= count * 4) {
				y = sprite.getHeight() * 4.5f - sprite.getHeight()*1.6f;
			} else if (index < count * 6 && index >= count * 5) {
				y = sprite.getHeight() * 5.5f - sprite.getHeight()*2.0f;
			} else if (index < count * 7 && index >= count * 6) {
				y = sprite.getHeight() * 6.5f - sprite.getHeight()*2.4f;
			} else if (index < count * 8 && index >= count * 7) {
				y = sprite.getHeight() * 7.5f - sprite.getHeight()*2.8f;
			} else if (index < count * 9	&& index >= count * 8) {
				y = sprite.getHeight() * 8.5f - sprite.getHeight()*3.2f;
			} else if (index < count * 10 && index >= count * 9) {
				y = sprite.getHeight() * 9.5f - sprite.getHeight()*3.6f;
			} else if (index < count * 11 && index >= count * 10) {
				y = sprite.getHeight() * 10.5f - sprite.getHeight()*4.0f;
			} else if (index < count * 12 && index >= count * 11) {
				y = sprite.getHeight() * 11.5f - sprite.getHeight()*4.4f;
			} else if (index < count * 13 && index >= count * 12) {
				y = sprite.getHeight() * 12.5f - sprite.getHeight()*4.8f;
			} else if (index < count * 14 && index >= count * 13) {
				y = sprite.getHeight() * 13.5f - sprite.getHeight()*5.2f;
			} else if (index >= count * 14) {
				y = sprite.getHeight() * 14.5f - sprite.getHeight()*5.6f;
			}
			
			RotateBy rotateBy = (RotateBy) RotateBy.make(0.2f,  60).autoRelease();
			sprite.runAction(rotateBy);

			// The coin falls straight down in 0.6 s to its row height while the 0.2 s RotateBy
			// spins it another 60 degrees.
			MoveTo moveTo = (MoveTo) MoveTo.make(0.6f,
					sprite.getPositionX(), sprite.getPositionY(),
					sprite.getPositionX(), y).autoRelease();
			sprite.runAction(moveTo);

			moveTo.setCallback(new Action.Callback() {
				
				@Override
				public void onUpdate(int taskId, float elapsed) {
				}
				
				@Override
				public void onStop(int taskId) {
					endIndex++;
					// endIndex passes num only after all num+1 drops have stopped, and isDismiss
					// makes sure dismiss is scheduled only once.
					if(endIndex > num && !isDismiss){
						// The timers keep firing after spawning ends, so they are paused here
						// before the layer leaves.
						pauseAllTimers(true);
						stopAllActions();
						isDismiss = true;
						scheduleOnce(new TargetSelector(ShopResultLayer.this,"dismiss",null),1.0f);
					}
				}
				
				@Override
				public void onStart(int taskId) {
				}
			});
			
		}
	}

	/**
	 * Freezes and disables the parent so it cannot respond while the coins fall.
	 */
	public void show() {
		parentNode.pauseAllActions(true);
		parentNode.setEnabled(false);
		parentNode.addChild(this);
	}

	/**
	 * Reverses show: detaches the layer, then re-enables the parent and resumes its actions.
	 */
	public void dismiss() {
		parentNode.removeChild(this, false);
		parentNode.setEnabled(true);
		parentNode.resumeAllActions(true);
	}
}
