/*
 * Drink-selection screen: a rack of six bottle buttons over a background chosen for the current
 * round. The cola is always playable, and the other five unlock according to how many passes are
 * stored for the current girl. The constructor sets the background, and jOnEnter builds the nodes
 * once, then calls setNodeState on every entry to refresh the locks. click turns a button id into
 * a GameScene for that drink or pops back. spLocks and btnWines are filled in the same order, so
 * index i of each refers to the same bottle.
 */
package com.meltalin.DrinkByWiEngine.Scene;

import com.meltalin.DrinkByWiEngine.Entity.GirlRoundInfo;
import com.meltalin.DrinkByWiEngine.Manager.ResourceManager;
import com.meltalin.DrinkByWiEngine.Manager.RoundInfoManager;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.INodeVirtualMethods;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.PrefUtil;
import com.wiyun.engine.utils.TargetSelector;
import com.wiyun.engine.utils.ZwoptexManager;

import java.util.ArrayList;

public class ChooseWineScene extends BaseScene implements INodeVirtualMethods {

    /**
     * Prefix of the preference key. The girl's index is appended to it, so girl 3's count is
     * stored under girlPass3.
     */
    public final String GIRLPASS = "girlPass";
    /**
     * Button ids passed to click through each TargetSelector. COLA through LAFFEY map to GameScene
     * arguments 1 through 6, one less than the id.
     */
    private final int BTN_BACK = 1;
    private final int BTN_COLA = 2;
    private final int BTN_ERGUOTOU = 3;
    private final int BTN_GREATWALLWINE = 4;
    private final int BTN_VODKA = 5;
    private final int BTN_MARTELL = 6;
    private final int BTN_LAFFEY = 7;
    private WYSize wyWindowSize;
    private ResourceManager resMgr;

    Sprite spBack;
    Sprite spCola;
    /**
     * Parallel lists in rack order: Erguotou, Great Wall, Vodka, Martell, Laffey. The cola has no
     * entry in them, so it is never locked.
     */
    ArrayList<Sprite> spLocks;
    ArrayList<Button> btnWines;

    public ChooseWineScene() {
        wyWindowSize = Director.getInstance().getWindowSize();
        resMgr = ResourceManager.getInstance();
        if (spLocks == null) {
            spLocks = new ArrayList<Sprite>();
        }
        if (btnWines == null) {
            btnWines = new ArrayList<Button>();
        }
        RoundInfoManager infoMgr = RoundInfoManager.getInstance();
        // The background image comes from the current round's info, chosen by RoundInfoManager's
        // current round index.
        addBg(infoMgr.getCurRoundInfo().getRoundImage("bg_drink.jpg", infoMgr.getCurRoundInfoIndex()));
        setNoDraw(true);
        setJavaVirtualMethods(this);
    }


    @Override
    public void jOnEnter() {
        // spBack is assigned only in addNode, so it shows whether the nodes already exist. A
        // second entry into the same scene skips rebuilding but still refreshes the locks.
        if (spBack == null) {
            addNode();
        }
        setNodeState();
    }

    private void setNodeState() {
        int index = RoundInfoManager.getInstance().getCurRoundInfoIndex();
        // girlInfoList is indexed by the current round index, while the stored pass count is keyed
        // by that entry's girlIndex.
        GirlRoundInfo girlRoundInfo = RoundInfoManager.getInstance().girlInfoList.get(index);
        int passCount = PrefUtil.getIntPref(GIRLPASS + Integer.toString(girlRoundInfo.girlIndex),0);

        // 只在第一次进入时给可乐瓶加上动画
        boolean isExist = PrefUtil.getBoolPref("is_show_bottle_splash", false);
        // The flag is written before the animation is attached, so the two cola frames alternate
        // forever only on the first entry while the preference is unset. Once it is stored, later
        // entries skip this block.
        if (!isExist) {
            PrefUtil.setBoolPref("is_show_bottle_splash", true);

            //设置动画
            Animation anim = new Animation(1001, 0.5f,
                    ResourceManager.getInstance().getTx("anim_wine_coka_2.png"),
                    ResourceManager.getInstance().getTx("anim_wine_coka_1.png"));
            anim.autoRelease();
            Animate animate = Animate.make(anim);
            animate.autoRelease();
            RepeatForever forever = RepeatForever.make(animate);
            forever.autoRelease();

            // setNodeState is only called from jOnEnter after the nodes exist, and addNode sets
            // spCola together with spBack, so spCola is already set here.
            if (spCola != null){
                spCola.runAction(forever);
            }
        }

        // Bottle i unlocks once passCount exceeds i. With passCount 2, Erguotou and Great Wall
        // hide their locks and become enabled, and the other three stay locked and disabled. Both
        // branches set the state explicitly, so a later entry with a different count updates every
        // bottle.
        for (int i = 0;i < spLocks.size();i++){
            if (passCount > i){
                spLocks.get(i).setVisible(false);
                btnWines.get(i).setEnabled(true);
            }else{
                spLocks.get(i).setVisible(true);
                btnWines.get(i).setEnabled(false);
            }
        }
    }

    private void addNode() {
//加入返回按钮的背景
        spBack = ZwoptexManager.makeSprite("bt_back.png");
        Sprite spBack_click = ZwoptexManager.makeSprite("bt_back_c.png");
        Button btnBack = Button.make(spBack, spBack_click, null, null, new TargetSelector(this, "click(int)", new Object[]{BTN_BACK}));
        // DP(5) adds a margin from the top-left corner on top of the half-size center offset.
        btnBack.setPosition(btnBack.getWidth() / 2 + ResourceManager.DP(5),
                wyWindowSize.height - btnBack.getHeight() / 2 - ResourceManager.DP(5));
        this.addChild(btnBack);


//加入酒架
        Sprite spWineRack = ZwoptexManager.makeSprite("bg_wine.png");
        // Adding half the rack's width to the screen center puts the rack's left edge at
        // mid-screen, so it sits in the right half of the window.
        spWineRack.setPosition(wyWindowSize.width * 0.5f + spWineRack.getWidth() * 0.5f,
                wyWindowSize.height * 0.5f);
        this.addChild(spWineRack);

//加入可乐
        spCola = ZwoptexManager.makeSprite("wine_coka_little.png");
        Button btnCola = Button.make(spCola, null, null, null, new TargetSelector(this, "click(int)", new Object[]{BTN_COLA}));
        // Bottle buttons are children of the rack, so their positions are in rack coordinates. The
        // columns are at 22%, 50% and 78% of the rack's width. In the top row the bottle's lower
        // edge sits at the rack's middle; the bottom row starts at 9% of the rack's height.
        btnCola.setPosition(spWineRack.getWidth() * 0.22f,
                spWineRack.getHeight() * 0.5f + spCola.getHeight() * 0.5f);
        spWineRack.addChild(btnCola);

// 加入儿锅头
        Sprite spErguotou = ZwoptexManager.makeSprite("wine_erguotou_little.png");
        Button btnErguotou = Button.make(spErguotou, null, null, null, new TargetSelector(this, "click(int)", new Object[]{BTN_ERGUOTOU}));
        btnErguotou.setPosition(spWineRack.getWidth() * 0.5f,
                spWineRack.getHeight() * 0.5f + spErguotou.getHeight() * 0.5f);
        spWineRack.addChild(btnErguotou);
        btnWines.add(btnErguotou);
        Sprite spLock2 = ZwoptexManager.makeSprite("lock.png");
        // Each lock sprite is added after its button, at the same position, so it is drawn over
        // the bottle.
        spLock2.setPosition(btnErguotou.getPositionX(),btnErguotou.getPositionY());
        spWineRack.addChild(spLock2);
        spLocks.add(spLock2);

// 加入长城干红
        Sprite spGreatwallWine = ZwoptexManager.makeSprite("wine_greatwallred_little.png");
        Button btnGreatwallWine = Button.make(spGreatwallWine, null, null, null, new TargetSelector(this, "click(int)", new Object[]{BTN_GREATWALLWINE}));
        btnGreatwallWine.setPosition(spWineRack.getWidth() * 0.78f,
                spWineRack.getHeight() * 0.5f + spGreatwallWine.getHeight() * 0.5f);
        spWineRack.addChild(btnGreatwallWine);
        btnWines.add(btnGreatwallWine);
        Sprite spLock3 = ZwoptexManager.makeSprite("lock.png");
        spLock3.setPosition(btnGreatwallWine.getPositionX(),btnGreatwallWine.getPositionY());
        spWineRack.addChild(spLock3);
        spLocks.add(spLock3);

// 加入 Vodka
        Sprite spVodka = ZwoptexManager.makeSprite("wine_vodka_little.png");
        Button btnVodka = Button.make(spVodka, null, null, null, new TargetSelector(this, "click(int)", new Object[]{BTN_VODKA}));
        btnVodka.setPosition(spWineRack.getWidth() * 0.22f,
                spWineRack.getHeight() * 0.09f + spVodka.getHeight() * 0.5f);
        spWineRack.addChild(btnVodka);
        btnWines.add(btnVodka);
        Sprite spLock4 = ZwoptexManager.makeSprite("lock.png");
        spLock4.setPosition(btnVodka.getPositionX(),btnVodka.getPositionY());
        spWineRack.addChild(spLock4);
        spLocks.add(spLock4);

// 加入 干邑王
        Sprite spMartell = ZwoptexManager.makeSprite("wine_martell_little.png");
        Button btnMartell = Button.make(spMartell, null, null, null, new TargetSelector(this, "click(int)", new Object[]{BTN_MARTELL}));
        btnMartell.setPosition(spWineRack.getWidth() * 0.5f,
                spWineRack.getHeight() * 0.09f + spMartell.getHeight() * 0.5f);
        spWineRack.addChild(btnMartell);
        btnWines.add(btnMartell);
        Sprite spLock5 = ZwoptexManager.makeSprite("lock.png");
        spLock5.setPosition(btnMartell.getPositionX(),btnMartell.getPositionY());
        spWineRack.addChild(spLock5);
        spLocks.add(spLock5);

// 加入 拉飞
        Sprite spLaffey = ZwoptexManager.makeSprite("wine_laffey_little.png");
        spLaffey.setPosition(spWineRack.getWidth() * 0.78f,
                spWineRack.getHeight() * 0.09f + spGreatwallWine.getHeight() * 0.5f);
        Button btnLaffey = Button.make(spLaffey, null, null, null, new TargetSelector(this, "click(int)", new Object[]{BTN_LAFFEY}));
        btnLaffey.setPosition(spWineRack.getWidth() * 0.78f,
                spWineRack.getHeight() * 0.09f + spLaffey.getHeight() * 0.5f);
        spWineRack.addChild(btnLaffey);
        btnWines.add(btnLaffey);
        Sprite spLock6 = ZwoptexManager.makeSprite("lock.png");
        spLock6.setPosition(btnLaffey.getPositionX(),btnLaffey.getPositionY());
        spWineRack.addChild(spLock6);
        spLocks.add(spLock6);

    }

    /**
     * Cola through Martell replace this scene, so it is discarded. Laffey is pushed instead, which
     * leaves this scene on the stack under GameScene(6).
     */
    public void click(int type) {
        switch (type) {
            case BTN_BACK:
                // 按下返回按钮，弹出场景
                Director.getInstance().popScene();
                break;
            case BTN_COLA:
                Director.getInstance().replaceScene(new GameScene(1));
                break;
            case BTN_ERGUOTOU:
                Director.getInstance().replaceScene(new GameScene(2));
                break;
            case BTN_GREATWALLWINE:
                Director.getInstance().replaceScene(new GameScene(3));
                break;
            case BTN_VODKA:
                Director.getInstance().replaceScene(new GameScene(4));
                break;
            case BTN_MARTELL:
                Director.getInstance().replaceScene(new GameScene(5));
                break;
            case BTN_LAFFEY:
                Director.getInstance().pushScene(new GameScene(6));
                break;
            default:
                break;
        }
    }

    @Override
    public void jOnEnterTransitionDidFinish() {

    }

    @Override
    public void jOnExit() {
        autoRelease(true);
    }

    @Override
    public void jDraw() {

    }
}
