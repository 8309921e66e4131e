/*
 * Pages through a round's reward images. Four window-sized sprites are stacked at the screen
 * center with only the current one visible. The arrow buttons, or a long horizontal fling, slide
 * the current image out while its neighbor slides in. A row of four dots near the bottom marks the
 * pages, and a highlight sprite moves to the current page's dot once a slide ends. The back button
 * pops the scene.
 */
package com.meltalin.DrinkByWiEngine.Scene;

import android.view.MotionEvent;

import com.meltalin.DrinkByWiEngine.Entity.GirlRoundInfo;
import com.meltalin.DrinkByWiEngine.Manager.ResourceManager;
import com.meltalin.DrinkByWiEngine.Manager.RoundInfoManager;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;
import com.wiyun.engine.utils.ZwoptexManager;

import java.util.ArrayList;

public class PhotoScene extends Scene {
	private ResourceManager resMgr;
	private RoundInfoManager infoMgr;
	private WYSize wyWindowSize;
	/**
	 * Image names from the round info; addNode reads the first four, so the list needs at least
	 * four entries.
	 */
	ArrayList<String> picList;
	ArrayList<Sprite> spList;
	/**
	 * Position of the visible image in spList, changed only in the slide callbacks after the
	 * outgoing animation stops.
	 */
	int index;
	
	
	/**
	 * Center x of each page dot in spList order, used to place the highlight.
	 */
	ArrayList<Float> spXPositionList; 
	float y;
	Sprite spCheck;
	int curRoundInfoIndex;
	
	private final int BTN_LEFTARROW=1;
	private final int BTN_RIGHTARROW=2;
	private final int BTN_BACK=3;
	
	public PhotoScene(int curRoundInfoIndex) {
		this.curRoundInfoIndex = curRoundInfoIndex;
		resMgr = ResourceManager.getInstance();
		infoMgr = RoundInfoManager.getInstance();
		resMgr.preloadRewardImages();
		wyWindowSize = Director.getInstance().getWindowSize();
		
		y = (float) (wyWindowSize.height * 0.05);
		
		setNoDraw(true);
		setGestureEnabled(true);
		setTouchEnabled(true);
		
		// The image list comes from the manager's current index, while the image paths below are
		// resolved with the constructor's curRoundInfoIndex.
		GirlRoundInfo girlRoundInfo = infoMgr.girlInfoList.get(infoMgr.getCurRoundInfoIndex());
		
		picList = girlRoundInfo.rewardPic;
		spList = new ArrayList<Sprite>();
		spXPositionList = new ArrayList<Float>();
		addNode();
		index = 0;
	}
	
	private void addNode() {
		int count = 4;
		for(int i=0;i< count;i++){
			Sprite spImg = Sprite.make(infoMgr.getCurRoundInfo().getRoundImage(picList.get(i), curRoundInfoIndex));
			spImg.setAutoFit(true);
			spImg.setContentSize(wyWindowSize.width, wyWindowSize.height);
			spImg.setPosition(wyWindowSize.width/2, wyWindowSize.height/2);
			spImg.setVisible(false);
			spList.add(spImg);
			addChild(spImg);
		}
		spList.get(0).setVisible(true);
		// left and right arrows
		Sprite spLeftArrow = ZwoptexManager.makeSprite("bt_left.png");
		// Each button passes its constant to btnClick(int) through the selector's argument array.
		Button btnLeftArrow = Button.make(spLeftArrow, null, null, null, new TargetSelector(this, "btnClick(int)", new Object[]{BTN_LEFTARROW}));
		btnLeftArrow.setPosition(ResourceManager.DP(3)+btnLeftArrow.getWidth()/2, wyWindowSize.height/2);
		addChild(btnLeftArrow);
		Sprite spRightArrow = ZwoptexManager.makeSprite("bt_right.png");
		Button btnRightArrow = Button.make(spRightArrow, null, null, null, new TargetSelector(this, "btnClick(int)", new Object[]{BTN_RIGHTARROW}));
		btnRightArrow.setPosition(wyWindowSize.width-ResourceManager.DP(3)-btnLeftArrow.getWidth()/2, wyWindowSize.height/2);
		addChild(btnRightArrow);
		
		// back button
		Sprite spback = ZwoptexManager.makeSprite("bt_back.png");
		Sprite spback_click = ZwoptexManager.makeSprite("bt_back_c.png");
		Button btnBack = Button.make(spback,spback_click,null,null,new TargetSelector(this, "btnClick(int)", new Object[]{BTN_BACK}));
		btnBack.setPosition(ResourceManager.DP(5)+spback.getWidth()/2, wyWindowSize.height-ResourceManager.DP(5)-spback.getHeight()/2);
		addChild(btnBack);
		
		// add select check point
		float x = 0;
		float space = 3;
		boolean even = true;
		for (int j = 0; j < count; j++) {
			Sprite spUnCheck = ZwoptexManager.makeSprite("bg_unchecked.png");
			if (even) {
				// for even
				if (j < count/2) {
					// With dot width d and gap 3, count 4 gives centers at W/2 - 1.5d - 4.5, W/2 -
					// 0.5d - 1.5, W/2 + 0.5d + 1.5 and W/2 + 1.5d + 4.5. Neighbors are d + 3 apart
					// and the row is centered on W/2.
					x = (float) (wyWindowSize.width/2 - (spUnCheck.getWidth() * (count/2 - (j + 1) + 0.5)) - (space * (count/2 - (j  + 0.5))));
				} else {
					x = (float) (wyWindowSize.width/2 + (spUnCheck.getWidth() * (j - count/2 + 0.5)) + (space * (j - count/2 + 0.5)));
				}
			} else {
				// for odd
				if (j == count/2) {
					x = wyWindowSize.width/2;
				} else if (j < count/2) {
					x = wyWindowSize.width/2 - (spUnCheck.getWidth() * (count/2 - j)) - ((count/2 - j) * space);
				} else if (j > count/2) {
					x = wyWindowSize.width/2 + (spUnCheck.getWidth() * (j - count/2)) - ((j - count/2) * space);
				}
			}
			spXPositionList.add(x);
			spUnCheck.setPosition(x, y);
			addChild(spUnCheck);
		}
		spCheck = ZwoptexManager.makeSprite("bg_Select.png");
		// The highlight starts on the first dot, matching index 0.
		spCheck.setPosition(spXPositionList.get(0), y);
		addChild(spCheck);
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Only flings covering more than a fifth of the screen width turn the page. A negative x
		// velocity (finger moving left) shows the next image, and the ends of the list bound both
		// directions.
		if (Math.abs(e2.getX() - e1.getX()) > (wyWindowSize.width / 5f)) {
			if (velocityX < 0) {
				// left
				if (index < spList.size() - 1) {
					clickRightBtn();
				}
			} else {
				// right
				if (index > 0) {
					clickLeftBtn();
				}
			}
		} 
		return super.onFling(e1, e2, velocityX, velocityY);
	}
	
	public void btnClick(int btnType){
		switch (btnType) {
		case BTN_LEFTARROW:
			clickLeftBtn();
			break;
		case BTN_RIGHTARROW:
			clickRightBtn();
			break;
		case BTN_BACK:
			Director.getInstance().popScene();
		default:
			break;
		}
	}

	public void clickLeftBtn() {
		// Rejects a new slide while the current image is still moving. Index stays unchanged until
		// onStop, so this check keeps looking at the sprite in motion.
		if (!spList.get(index).hasRunningAction()) {
			if (index > 0) {
				// a moves the current image one width to the right; b brings the previous image
				// from one width left of the current position to that position.
				MoveTo a = (MoveTo) MoveTo.make(0.6f, 
						spList.get(index).getPositionX(), spList.get(index).getPositionY(), 
						spList.get(index).getPositionX() + spList.get(index).getWidth(),spList.get(index).getPositionY()).autoRelease();
				MoveTo b = (MoveTo) MoveTo.make(0.6f, 
						spList.get(index).getPositionX() - spList.get(index).getWidth(), spList.get(index).getPositionY(), 
						spList.get(index).getPositionX(), spList.get(index).getPositionY()).autoRelease();
				spList.get(index-1).setVisible(true);
				spList.get(index-1).setPosition((float) (-wyWindowSize.width*0.5), wyWindowSize.height/2);
				spList.get(index).runAction(a);
				spList.get(index-1).runAction(b);
				a.setCallback(new Action.Callback() {
					@Override
					public void onUpdate(int actionPointer, float t) {}
					
					// Runs when the outgoing slide stops: it hides that image, then steps index
					// back and moves the highlight to the new page's dot.
					@Override
					public void onStop(int actionPointer) {
						spList.get(index).setVisible(false);
						index--;
						spCheck.setPosition(spXPositionList.get(index), y);
					}
					
					@Override
					public void onStart(int actionPointer) {}
				});
			}
		}
	}
	
	public void clickRightBtn() {
		if (!spList.get(index).hasRunningAction()) {
			if (index < spList.size() - 1) {
				// Mirror of the left slide: the current image leaves one width to the left, and
				// the next image enters from one width to the right.
				MoveTo a = (MoveTo) MoveTo.make(0.6f, 
						spList.get(index).getPositionX(), spList.get(index).getPositionY(), 
						spList.get(index).getPositionX() - spList.get(index).getWidth(), spList.get(index).getPositionY()).autoRelease();
				MoveTo b = (MoveTo) MoveTo.make(0.6f, 
						spList.get(index).getPositionX() + spList.get(index).getWidth(), spList.get(index).getPositionY(), 
						spList.get(index).getPositionX(),spList.get(index).getPositionY()).autoRelease();
				spList.get(index+1).setVisible(true);
				spList.get(index+1).setPosition((float) (wyWindowSize.width*1.5), wyWindowSize.height/2);
				spList.get(index).runAction(a);
				spList.get(index+1).runAction(b);
				a.setCallback(new Action.Callback() {
					@Override
					public void onUpdate(int actionPointer, float t) {}
					
					@Override
					public void onStop(int actionPointer) {
						spList.get(index).setVisible(false);
						index++;
						spCheck.setPosition(spXPositionList.get(index), y);
					}
					
					@Override
					public void onStart(int actionPointer) {}
				});
			}
		}
	}
	
}
