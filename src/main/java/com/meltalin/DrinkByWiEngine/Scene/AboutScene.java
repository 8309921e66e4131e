/*
 * Shows a static about screen: a full-screen background from BaseScene, a title at the top, a
 * centered content image and a back button in the top-left corner that pops this scene off the
 * Director's stack. The nodes are built in jOnEnter, and the scene is marked for auto-release in
 * jOnExit.
 */
package com.meltalin.DrinkByWiEngine.Scene;

import com.meltalin.DrinkByWiEngine.Manager.ResourceManager;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.INodeVirtualMethods;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

public class AboutScene extends BaseScene implements INodeVirtualMethods {
    ResourceManager resMgr;
    WYSize wyWindowSize;

    public AboutScene() {
        resMgr = ResourceManager.getInstance();
        wyWindowSize = Director.getInstance().getWindowSize();

        setNoDraw(true);
        // Passes this object, as an INodeVirtualMethods, so that the jOnEnter, jOnExit and jDraw
        // callbacks below are the ones the node uses.
        setJavaVirtualMethods(this);
        setTouchEnabled(true);
    }

    @Override
    public void jOnEnter() {
        addBg("bg_1cover.jpg");

        // 增加返回按钮，按下时关闭该场景
        Sprite spBack = Sprite.make(resMgr.getTx("bt_return.png"));
        Button btnBack = Button.make(spBack, null, null, null, new TargetSelector(this, "btnClick", null));
        // Offsetting by half the button's size from the window edges places it flush with the
        // top-left corner, since the position is the node's center.
        btnBack.setPosition(btnBack.getWidth() / 2, wyWindowSize.height - btnBack.getHeight() / 2);
        this.addChild(btnBack);


        Sprite spTitle = Sprite.make(resMgr.getTx("text_aboat.png"));
        spTitle.setPosition(wyWindowSize.width / 2, wyWindowSize.height - spTitle.getHeight() / 2);
        this.addChild(spTitle);

        Sprite spContent = Sprite.make(resMgr.getTx("bg_aboat.png"));
        spContent.setPosition(wyWindowSize.width * 0.5f, wyWindowSize.height * 0.5f);
        this.addChild(spContent);
    }

    @Override
    public void jOnEnterTransitionDidFinish() {

    }

    public void btnClick() {
        Director.getInstance().popScene();
    }

    @Override
    public void jOnExit() {
        autoRelease(true);
    }

    @Override
    public void jDraw() {

    }
}
