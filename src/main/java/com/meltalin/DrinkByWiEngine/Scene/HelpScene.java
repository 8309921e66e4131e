/*
 * Shows a static help page. On entering, it adds a background, a back button in the top-left
 * corner, a title centered along the top edge and a content image at the screen center. The back
 * button pops this scene off the director's stack.
 */
package com.meltalin.DrinkByWiEngine.Scene;

import com.meltalin.DrinkByWiEngine.Manager.ResourceManager;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.INodeVirtualMethods;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

public class HelpScene extends BaseScene implements INodeVirtualMethods {
	
	ResourceManager resMgr;
	WYSize wyWindowSize;
	
	public HelpScene() {
		// init attrs
		resMgr = ResourceManager.getInstance();
		wyWindowSize = Director.getInstance().getWindowSize();
		
		setNoDraw(true);
		setJavaVirtualMethods(this);
		setTouchEnabled(true);
	}

	@Override
	public void jOnEnter() {
		addBg("bg_1cover.jpg");
		
		// add back button
		Sprite spBack = Sprite.make(resMgr.getTx("bt_return.png"));
		// The selector names btnClick by string, so renaming that method breaks the button without
		// a compile error.
		Button btnBack = Button.make(spBack, null, null, null, new TargetSelector(this, "btnClick", null));
		// Half-size offsets place the button's center so that its edges touch the left and top
		// edges of the screen.
		btnBack.setPosition(btnBack.getWidth() / 2, wyWindowSize.height - btnBack.getHeight()/2);
		addChild(btnBack);
		
		// add title
		Sprite spTitle = Sprite.make(resMgr.getTx("text_help.png"));
		spTitle.setPosition(wyWindowSize.width/2, wyWindowSize.height - spTitle.getHeight()/2);
		addChild(spTitle);
		
		// add help content
		Sprite spContent = Sprite.make(resMgr.getTx("bg_help.png"));
		spContent.setPosition(wyWindowSize.width * 0.5f, wyWindowSize.height * 0.5f);
		addChild(spContent);
	}

	public void btnClick() {
		Director.getInstance().popScene();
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
	
}
