/*
 * Adds touch feedback and short notice banners on top of a scene. On each touch-down it converts
 * the touch point to GL coordinates, places a click mark there that fades out over 0.8 s and
 * removes itself, and plays the click sound. addprompt places a background sprite and a text label
 * at 70% of the window height. It then schedules fadeOut, which holds both for 1.5 s and fades
 * them out over 0.5 s. A new prompt is ignored while the previous label is still animating.
 */
package com.meltalin.DrinkByWiEngine.Layer;

import android.view.MotionEvent;

import com.meltalin.DrinkByWiEngine.Manager.ResourceManager;
import com.meltalin.DrinkByWiEngine.Manager.SoundManager;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.FadeOut;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;
import com.wiyun.engine.utils.ZwoptexManager;

public class TouchLayer extends Layer {

	private ResourceManager resMgr =ResourceManager.getInstance();
	private WYSize wyWindowSize;
	Sprite sprite;
	Sprite spPrompt;
	Label lbPrompt;
	public TouchLayer(){
		wyWindowSize = Director.getInstance().getWindowSize();
		setTouchEnabled(true);

		
	}
	
	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		WYPoint touchPoint = Director.getInstance().convertToGL(event.getX(), event.getY());
		addNewSprite(touchPoint);
		SoundManager.playClick();
		// The base handler's result is returned, so the layer reports the touch the way the base
		// Layer does.
		return super.wyTouchesBegan(event);
	}
	
	private void addNewSprite(WYPoint pos){
		// Clearing the field only drops the reference, so earlier marks stay on screen until their
		// own fade callbacks remove them.
		if(sprite!=null){
			sprite = null;
		}
		
		sprite = ZwoptexManager.makeSprite("click.png");

		sprite.setPosition(pos.x, pos.y);
		addChild(sprite);
		
		// The click mark fades out over 0.8 seconds, then is removed from the layer.
		IntervalAction a = (IntervalAction) FadeOut.make(0.8f).autoRelease();
		// The field is overwritten on the next touch, so the callback captures this particular
		// mark to remove the right sprite.
		final Sprite mark = sprite;
		a.setCallback(new Action.Callback() {
			@Override
			public void onStop(int actionPointer) {
				removeChild(mark, true);
			}
			@Override
			public void onUpdate(int actionPointer, float t) {
			}
			@Override
			public void onStart(int actionPointer) {
			}
		});
		sprite.runAction(a);
		sprite.autoRelease();		
	}
	
	public void addprompt(String content){
		if(spPrompt!=null){
			// spPrompt and lbPrompt are always created together, so a non-null banner implies a
			// label whose running fade can be checked.
			boolean isRun = lbPrompt.hasRunningAction();
			if(isRun){
				return;
			}
			// A finished banner stays in the layer at zero opacity until it is removed here.
			removeChild(spPrompt, true);
			spPrompt = null;
		}
		if(lbPrompt!=null){
			removeChild(lbPrompt, true);
			lbPrompt = null;
		}
		spPrompt = ZwoptexManager.makeSprite("bg_topprompt.png");
		spPrompt.setPosition(wyWindowSize.width / 2.0f, (float)(wyWindowSize.height *0.7));
		addChild(spPrompt);
		
		lbPrompt = Label.make(content);
		lbPrompt.setFontSize(ResourceManager.SP(20.0f));

		lbPrompt.setPosition(spPrompt.getPositionX(),spPrompt.getPositionY());

		addChild(lbPrompt);
		
		// A zero delay runs fadeOut on the next scheduler tick, after both nodes have been added.
		scheduleOnce(new TargetSelector(this,"fadeOut",null),0);
	}
	
	public void fadeOut(){		
		// Fading from 254 to 255 over 1.5 s keeps the banner almost fully opaque, which acts as a
		// hold before the 0.5 s fade to transparent.
		IntervalAction a = (IntervalAction) FadeTo.make(1.5f,254,255).autoRelease();
		IntervalAction b = (IntervalAction) FadeTo.make(0.5f,255,0).autoRelease();
		IntervalAction c = (IntervalAction) Sequence.make(a,b).autoRelease();
		spPrompt.runAction(c);
		// The label gets its own copy, so each node runs a separate instance of the sequence.
		lbPrompt.runAction(c.copy());
		spPrompt.autoRelease();
		lbPrompt.autoRelease();
	}
}
