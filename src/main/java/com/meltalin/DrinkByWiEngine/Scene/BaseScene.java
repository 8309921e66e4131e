/*
 * Base for scenes that need a full-screen background. addBg stretches a texture to the window
 * size, centers it and keeps it in spFull, so setBg can swap its texture and deleteBg can remove
 * it. Both of those need addBg to have run first, because spFull starts null.
 */
package com.meltalin.DrinkByWiEngine.Scene;

import com.meltalin.DrinkByWiEngine.Manager.ResourceManager;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYSize;

public class BaseScene extends Scene {
    Sprite spFull;

    protected void addBg(String picName) {
        addBg(ResourceManager.getInstance().getTx(picName));
    }

    protected void addBg(Texture2D tex) {
        spFull = Sprite.make(tex);
        WYSize wySize = Director.getInstance().getWindowSize();
        spFull.setAutoFit(true);
        spFull.setContentSize(wySize.width, wySize.height);
        spFull.setPosition(wySize.width / 2, wySize.height / 2);
        // 增加背景
        this.addChild(spFull);
        spFull.autoRelease();
    }

    protected void deleteBg(){
        removeChild(spFull,true);
    }

    public void setBg(Texture2D tex) {
        spFull.setTexture(tex);
    }
}
