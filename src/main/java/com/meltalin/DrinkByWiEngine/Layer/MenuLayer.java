/*
 * Builds the main menu: one info picture per round at the top, a horizontal strip of round buttons
 * below it, and the photo, video, start, shop and arrow buttons with a dollar balance readout. The
 * constructor prepares the scroll strip, and the first jOnEnter builds every node from
 * RoundInfoManager's round list. Later entries only redraw the balance. All buttons route through
 * btnClick with a type code and a round index. The selected round lives in RoundInfoManager, which
 * setNodeState, btnClick and disposeStartGame all read or write.
 */
package com.meltalin.DrinkByWiEngine.Layer;

import com.meltalin.DrinkByWiEngine.Entity.GirlRoundInfo;
import com.meltalin.DrinkByWiEngine.Manager.GameProcessManager;
import com.meltalin.DrinkByWiEngine.Manager.ResourceManager;
import com.meltalin.DrinkByWiEngine.Manager.RoundInfoManager;
import com.meltalin.DrinkByWiEngine.Manager.SoundManager;
import com.meltalin.DrinkByWiEngine.Manager.ToolManager;
import com.meltalin.DrinkByWiEngine.Scene.PhotoScene;
import com.meltalin.DrinkByWiEngine.Scene.ShopScene;
import com.meltalin.DrinkByWiEngine.Scene.VideoScene;
import com.meltalin.DrinkByWiEngine.Util.Common;
import com.meltalin.DrinkByWiEngine.Util.FileUtil;
import com.meltalin.DrinkByWiEngine.Util.WiGame;
import com.tendcloud.tenddata.TCAgent;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.ScaleBy;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.INodeVirtualMethods;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.ScrollableLayer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.PrefUtil;
import com.wiyun.engine.utils.TargetSelector;
import com.wiyun.engine.utils.ZwoptexManager;

import java.util.ArrayList;

/**
 * 菜单界面
 */
public class MenuLayer extends Layer implements INodeVirtualMethods, ScrollableLayer.IScrollableLayerCallback {
	//美金
	Label lbBean = null;
	/**
	 * These three sprites form the balance box: left cap, stretchable middle and a mirrored right
	 * cap. They are created only in addNode, so refreshUserMesBean must not run before it.
	 */
	Sprite spBeanLeft = null , spBeanNum = null , spBeanRight = null;
	/**
	 * Side margin in DP units used when the round buttons are centred rather than scrolled.
	 */
	float space = 30;
	
	/**
	 * Each button code is passed as the first argument to btnClick through its TargetSelector to
	 * pick the switch branch.
	 */
	private final int BTN_GIRL = 1;
	private final int BTN_STARTGAME = 2;
	private final int BTN_PHOTO = 3;
	private final int BTN_VIDEO = 4;
	private final int BTN_SHOP = 5;
	private final int BTN_LEFTARROW = 6;
	private final int BTN_RIGHTARROW = 7;
	
	ResourceManager resMgr;
	RoundInfoManager infoMgr;
	GameProcessManager gpMgr;
	
    /**
     * Cached once in the constructor and used for every size and position computed in addNode.
     */
    public WYSize wyWindowSize; 
    public ScrollableLayer scrollableLayer;
    
    private ArrayList<Sprite> girlInfoList;
    private ArrayList<Button> girlList;
    
    /**
     * This field is never assigned here; the owner must set it before any prompt branch in
     * btnClick runs.
     */
    public TouchLayer touchLayer;
	
    /**
     * When this is still null, jOnEnter knows addNode has not built the nodes yet.
     */
    private Button btnStartGame; //开始按钮
    
    /**
     * Holds the width computed for the last round button; addStarLayer sizes the highlight frame
     * from it.
     */
    float spGirlWidth; //美女按钮图片宽度
    
    Layer starLayer;
	
  //构造函数
	public MenuLayer()
	{
		//单例模式的使用
		resMgr = ResourceManager.getInstance();
		infoMgr = RoundInfoManager.getInstance();
		gpMgr = GameProcessManager.getInstance();
	    wyWindowSize = Director.getInstance().getWindowSize();
	       
		// The strip scrolls only horizontally. Registering this object as the callback is required
		// by the interface, though the callbacks do nothing.
		scrollableLayer = ScrollableLayer.make();
		scrollableLayer.setHorizontal(true);
		scrollableLayer.setVertical(false);
		scrollableLayer.setCallback(this);
	     
		 // The null checks are redundant in a constructor but harmless, since the lists start
		 // empty either way.
		 if(girlInfoList == null)
			 girlInfoList = new ArrayList<Sprite>();
		 
		 if(girlList == null)
			 girlList = new ArrayList<Button>(); 
		 
		 this.setNoDraw(true);
		 // Lets the engine call jOnEnter and the other j-prefixed methods on this object.
		 this.setJavaVirtualMethods(this);
		 this.setTouchEnabled(true);
	}
	
	@Override
	public void jOnEnter() {
		// On the first entry the whole menu is built, which already shows the current balance. On
		// returning from another scene, only the balance text and box are redrawn, for example
		// after buying in the shop.
		if(btnStartGame == null)
			addNode();
		else
		  refreshUserMesBean();
		
		// Runs on every entry so that the info picture matches the round chosen in
		// RoundInfoManager.
		setNodeState();
	}

	@Override
	public void jOnExit() {
	}

	@Override
	public void jOnEnterTransitionDidFinish() {
	}

	@Override
	public void jDraw() {
	}
	
	/**
	 * The scroll callbacks take no action; the strip moves by dragging or through the arrow
	 * buttons.
	 */
	@Override
	public void onScrollOffsetChanged(int layer) {
	}

	@Override
	public void onStartFling(int layer) {
	}

	@Override
	public void onEndFling(int layer) {
	}

	@Override
	public void onScrollableChildNotVisible(int layerPointer, int childPointer) {
		
	}
	
	/**
	 * Recomputes the balance box for the current dollar count, using the same geometry as addNode.
	 */
	private void refreshUserMesBean()
	{
		String contentStr = "美金：" + ToolManager.getInstance().getUserDollarCount();
		lbBean.setText(contentStr);
		
		 // The estimated text width is the character count times SP(18). For example, a
		 // 6-character string gives 6*SP(18).
		 float len = contentStr.length() * ResourceManager.SP(18);
		 float bgLen = spBeanNum.getWidth();
		// The middle piece never keeps its texture width. It becomes the text width, plus DP(10)
		// only when the text is wider than the texture.
		if(len > bgLen) //超过背景宽度时额外留出边距
		{
			bgLen = len;
			bgLen += ResourceManager.DP(10);
		}
		else
		{
			bgLen = len;
		}
		
		spBeanNum.setAutoFit(true);
		spBeanNum.setContentSize(bgLen, spBeanNum.getHeight());

		// The caps sit either side of the middle piece, right-aligned to the screen. With a cap
		// width of 20, bgLen 108, DP(5)=5 and a width of 800: x1 = 800-(30+108+5) = 657, x2 =
		// 657+10+54-0.5 = 720.5, and x3 = 720.5+10+54-0.23 = 784.27. The small subtractions pull
		// each piece left by a fraction so that neighbours overlap.
		float  positionx1 = Common.SCREEN_WIDTH - (spBeanLeft.getWidth() / 2 * 3 + bgLen +
				ResourceManager.DP(5));
		float positionx2 = positionx1 + spBeanLeft.getWidth() / 2 + bgLen / 2 - 0.5f;
		
		float positionx3 = positionx2 + spBeanLeft.getWidth() / 2 + bgLen / 2 - 0.23f;

		float positiony = Common.SCREEN_HEIGHT - (spBeanLeft.getHeight() / 2 + 
				ResourceManager.DP(8));
        spBeanLeft.setPosition(positionx1, positiony);
    	spBeanNum.setPosition(positionx2, positiony);
    	spBeanRight.setPosition(positionx3, positiony);
				
		lbBean.setPosition(positionx2, positiony);
	}
	
	private void setNodeState()
	{
		// Shows only the info picture whose index equals the current round. An index outside the
		// list hides them all.
		int index = infoMgr.getCurRoundInfoIndex();
		 for(int i = 0; i < girlInfoList.size(); i++)
		 {
			if(i == index)
				girlInfoList.get(i).setVisible(true);
			else
				girlInfoList.get(i).setVisible(false);
		 }
	}
	
	private void addNode()
	{
	  // Builds one info picture and one round button per round. The shared controls are built only
	  // on the last pass, after the first pass has sized the strip.
	  ArrayList<GirlRoundInfo> roundList = infoMgr.girlInfoList;
	  int size = roundList.size();
	  for(int i = 0; i < size; i++) //添加美女信息图片
	  {
		 Sprite spGirlInfo = Sprite.make(resMgr.getTx(roundList.get(i).picMenuGirlInfo));
		 spGirlInfo.setAutoFit(true);
		 float scale = 0.65f;
		 // The info picture fills the top 65% of the window. With a height of 480 it is 312 tall
		 // and centred at 156+168 = 324, so it spans 168 to 480.
		 spGirlInfo.setPosition(wyWindowSize.width / 2 , wyWindowSize.height * scale / 2 + wyWindowSize.height * (1 - scale));
		 spGirlInfo.setContentSize(wyWindowSize.width, (wyWindowSize.height * scale));
		 this.addChild(spGirlInfo);
		 girlInfoList.add(spGirlInfo);  
		 
		 if(i == 0)
		 {
			 scrollableLayer.setPosition(0, 0);
			 // The strip takes whatever height the info picture leaves, which is 168 in the
			 // example above. Every later position that uses scrollableLayer.getHeight depends on
			 // this being set on the first pass.
			 scrollableLayer.setContentSize(wyWindowSize.width, (wyWindowSize.height - spGirlInfo.getHeight()));
			 this.addChild(scrollableLayer);
		 }
		 
		 // Building these controls on the last pass gives the photo, video and start buttons the
		 // last round index as their argument. btnClick ignores that index for those buttons and
		 // reads the current round instead.
		 if(i == size -1 )
		 {
			 Sprite spLeftArrow = ZwoptexManager.makeSprite("bt_left.png");
			 Button btnLeftArrow = Button.make(spLeftArrow, null, null, null, 
				 new TargetSelector(this, "btnClick(int,int)", new Object[]{BTN_LEFTARROW, -1}));
			 btnLeftArrow.setPosition(ResourceManager.DP(3) + btnLeftArrow.getWidth() / 2, scrollableLayer.getHeight() / 2);
			 this.addChild(btnLeftArrow);
			 
			 Sprite spRightArrow = ZwoptexManager.makeSprite("bt_right.png");
			 Button btnRightArrow = Button.make(spRightArrow, null, null, null, 
			    new TargetSelector(this, "btnClick(int,int)", new Object[]{BTN_RIGHTARROW, -1}));
			 btnRightArrow.setPosition(wyWindowSize.width - ResourceManager.DP(3) - btnLeftArrow.getWidth() / 2, scrollableLayer.getHeight() / 2);
			 this.addChild(btnRightArrow);
			 
			 //图片
			 Sprite spPic = ZwoptexManager.makeSprite("bt_photo.png");
			 Button btnPic= Button.make(spPic, null, null, null, 
					 new TargetSelector(this, "btnClick(int,int)", new Object[]{BTN_PHOTO, i}));
			 // The photo and video buttons sit side by side just above the strip, starting 3% of
			 // the screen width in from the left.
			 btnPic.setPosition(Common.SCREEN_WIDTH * 0.03f+ spPic.getWidth() / 2, scrollableLayer.getHeight() + ResourceManager.DP(5) + spPic.getHeight() / 2);
			 this.addChild(btnPic);
			 //视频
			 Sprite spVideo = ZwoptexManager.makeSprite("bt_video.png");
			 Button btnVideo = Button.make(spVideo, null, null, null, 
					 new TargetSelector(this, "btnClick(int,int)", new Object[]{BTN_VIDEO, i}));
			 btnVideo.setPosition(Common.SCREEN_WIDTH * 0.03f + spPic.getWidth() + spVideo.getWidth() / 2, scrollableLayer.getHeight() + ResourceManager.DP(5) + spVideo.getHeight() / 2);
			 this.addChild(btnVideo);
			 
			 //开始游戏
			 Sprite spStartGame = ZwoptexManager.makeSprite("bt_start.png");
			 btnStartGame = Button.make(spStartGame, null, null, null, 
					 new TargetSelector(this, "btnClick(int,int)", new Object[]{BTN_STARTGAME, i}));
			 btnStartGame.setPosition(wyWindowSize.width - spStartGame.getWidth() / 2 - ResourceManager.DP(2), wyWindowSize.height - spGirlInfo.getHeight() + spStartGame.getHeight() / 2 + ResourceManager.DP(5));
			 this.addChild(btnStartGame);
			 // The start button pulses without end: it scales up by 1.15 over 0.5 seconds, then
			 // plays the reverse.
			 IntervalAction scaleBy = (IntervalAction) ScaleBy.make(0.5f, 1.15f).autoRelease();
			 IntervalAction rScaleBy = (IntervalAction) scaleBy.reverse().autoRelease();
			 Sequence seq = (Sequence) Sequence.make(scaleBy,rScaleBy).autoRelease();
			 RepeatForever repeatForever = (RepeatForever) RepeatForever.make(seq).autoRelease();
			 btnStartGame.runAction(repeatForever);
			 
		     //商城
			 Sprite spShop = ZwoptexManager.makeSprite("bt_shop.png");
			 Sprite spShop_click = ZwoptexManager.makeSprite("bt_shop_c.png");
			 Button btnShop = Button.make(spShop, spShop_click, null, null, 
				 new TargetSelector(this, "btnClick(int,int)", new Object[]{BTN_SHOP, -1}));
			 // The shop button goes in the top-left corner; the balance box mirrors it on the top
			 // right.
			 btnShop.setPosition(ResourceManager.DP(5) + spShop.getWidth() / 2, wyWindowSize.height - ResourceManager.DP(5) - spShop.getHeight() / 2);
			 this.addChild(btnShop);
			 
			 //显示美金数量
			   spBeanLeft = ZwoptexManager.makeSprite("bt_intimacy1.png");
			   spBeanNum = ZwoptexManager.makeSprite("bt_intimacy2.png");
			   spBeanRight = ZwoptexManager.makeSprite("bt_intimacy1.png");
			   spBeanNum.setPosition(Common.SCREEN_WIDTH - spBeanNum.getWidth()/ 2 - ResourceManager.DP(5),
					   Common.SCREEN_HEIGHT - spBeanNum.getHeight() / 2 - ResourceManager.DP(5));
			   
			   String contentStr = "美金：" + ToolManager.getInstance().getUserDollarCount();
			   float len = contentStr.length() * ResourceManager.SP(18);
			   float bgLen = spBeanNum.getWidth();
			   if(len > bgLen) //超过背景宽度时额外留出边距
			   {
				   bgLen = len;
				   bgLen += ResourceManager.DP(10);
			   }
			   else
			   {
				   bgLen = len;
			   }

			   spBeanNum.setAutoFit(true);
			   spBeanNum.setContentSize(bgLen, spBeanNum.getHeight());
			   
			   spBeanLeft.setAutoFit(true);
			   // Both caps are stretched to the middle piece's height so the three pieces line up.
			   spBeanLeft.setContentSize(spBeanLeft.getWidth(), spBeanNum.getHeight());
			   spBeanRight.setAutoFit(true);
			   spBeanRight.setContentSize(spBeanRight.getWidth(), spBeanNum.getHeight());
			   
			   float  positionx1 = Common.SCREEN_WIDTH - (spBeanLeft.getWidth() / 2 * 3 + bgLen +
					   ResourceManager.DP(5));
			   float positionx2 = positionx1 + spBeanLeft.getWidth() / 2 + bgLen / 2 - 0.5f;
			   
			   float positionx3 = positionx2 + spBeanLeft.getWidth() / 2 + bgLen / 2 - 0.23f;
			   
			   float positiony = Common.SCREEN_HEIGHT - (spBeanLeft.getHeight() / 2 + 
			    		ResourceManager.DP(8));
			   spBeanLeft.setPosition(positionx1, positiony);
			   spBeanNum.setPosition(positionx2, positiony);
			   spBeanRight.setPosition(positionx3, positiony);
			   // The right cap reuses the left cap's image, turned 180 degrees to face the other
			   // way.
			   spBeanRight.setRotation(180);
			   this.addChild(spBeanLeft);
			   this.addChild(spBeanNum);
			   this.addChild(spBeanRight);
			   
			   lbBean = Label.make(contentStr);
			   lbBean.setPosition(positionx2, positiony);
			   lbBean.setFontSize(ResourceManager.SP(22));
			   this.addChild(lbBean);
		 }
		 
		 //加载美女图片
		 Sprite spGirl = Sprite.make(resMgr.getTx(roundList.get(i).picMenuGirl));
		 spGirl.setAutoFit(true);
		 // The button keeps the image's aspect ratio at the strip height. For example, a 200x300
		 // image in a 168-high strip becomes 112 wide.
		 spGirlWidth = ((float)scrollableLayer.getHeight() / spGirl.getHeight()) * spGirl.getWidth();
		 spGirl.setContentSize(spGirlWidth, scrollableLayer.getHeight());
		 final Button btnGirl = Button.make(spGirl, null, null, null, 
				 new TargetSelector(this, "btnClick(int,int)", new Object[]{BTN_GIRL, i}));
		 // When five buttons would fill the screen, they are placed edge to edge from x=0 as
		 // scrollable children.
		 if((spGirlWidth * 5) >= Common.SCREEN_WIDTH) //假如屏幕不足显示5张图片，则达到滑动效果
		 {
			 btnGirl.setPosition(((spGirlWidth / 2) + spGirlWidth * i),   scrollableLayer.getHeight() / 2);
		    scrollableLayer.addScrollableChild(btnGirl);
		 }
		 else  //提供居中显示效果
		 {
			 // Otherwise the buttons are fixed children laid out in six slots with seven equal
			 // gaps inside DP(space) margins. With a width of 800, DP(30)=30 and a button width of
			 // 100, the gap is (800-60-600)/7 = 20, so button 0 is centred at 30+20+50 = 100 and
			 // button 1 at 30+40+150 = 220.
			 btnGirl.setPosition(ResourceManager.DP(space) + (i + 1) * ((Common.SCREEN_WIDTH - 2 * ResourceManager.DP(space) - spGirlWidth * 6) / 7) + (i * 2 + 1) * spGirlWidth * 0.5f,scrollableLayer.getHeight() / 2);
			 scrollableLayer.addChild(btnGirl);
		 }
		 
		 // The list index matches the round index, which btnClick relies on when moving the
		 // highlight frame.
		 girlList.add(btnGirl);
	  } 
	  addStarLayer();
	}
	
	/**
	 * Creates the highlight frame over the first round button and adds it to the strip as a
	 * scrollable child so that it moves with scrolling. It needs at least one button in girlList.
	 */
	public void addStarLayer() {
		
		starLayer = Layer.make();
		starLayer.setContentSize(spGirlWidth,scrollableLayer.getHeight());
		starLayer.setPosition(girlList.get(0).getPositionX() - girlList.get(0).getWidth() / 2,0);
		Sprite spBg = ZwoptexManager.makeSprite("bt_prompt.png");
		spBg.setAutoFit(true);
		spBg.setContentSize(starLayer.getWidth(), starLayer.getHeight());
		spBg.setPosition(starLayer.getWidth() / 2, starLayer.getHeight() / 2);
		starLayer.addChild(spBg);
		scrollableLayer.addScrollableChild(starLayer);
		
	}
	
	public void btnClick(int btnType, int girlId)
	{
		switch(btnType)
		{
		    case BTN_GIRL: //选择美女
		    	// Selecting a round only records it and moves the frame; nothing starts until the
		    	// start button is pressed.
		    	infoMgr.setCurRoundInfoIndex(girlId);
		    	for(int i=0; i<girlInfoList.size();i++)
		    	{
		    		if(i == girlId)
		    		{
		    			girlInfoList.get(i).setVisible(true);
		    		}
		    		else
		    		{
		    			girlInfoList.get(i).setVisible(false);
		    		}
		    	}
		    	// The frame's left edge is placed at the chosen button's centre minus half the
		    	// width of button 0.
		    	starLayer.setPosition(girlList.get(girlId).getPositionX() - girlList.get(0).getWidth() / 2,0);
		    	break;
		    	
		    case BTN_STARTGAME: //开始游戏
		    	{
		    		// Any round after the first needs the previous round's getOpensNextRound flag
		    		// to be true. It also needs one payment, recorded under a single preference
		    		// flag, so after one successful purchase every later round skips payment.
		    		int index = infoMgr.getCurRoundInfoIndex();
		    		if(index > 0)
		    		{
		    			GirlRoundInfo girlRoundInfo = infoMgr.girlInfoList.get(index-1);
		    			boolean isPass = girlRoundInfo.getOpensNextRound();
		    			if(!isPass)
		    			{
		    				touchLayer.addprompt("前面的姐妹喝醉了,再来找我吧.");
		    				// This break leaves the whole switch, so the game does not start.
		    				break;
		    			}
		    			
		    			boolean isBuyLast = PrefUtil.getBoolPref("is_buy_last", false);
		    			if(!isBuyLast)
		    			{
		    				// The game starts only from the success callback; a failed payment
		    				// leaves the menu unchanged.
		    				WiGame.pay(Director.getInstance().getContext(), "005", new WiGame.WiGamePaymentCallback() {
								
								@Override
								public void onBuyProductOK(String payCode) {
									
									 TCAgent.onEvent(Director.getInstance().getContext(), "IapU1");
								     PrefUtil.setBoolPref("is_buy_last", true);
									 disposeStartGame(index);
								}
								
								@Override
								public void onBuyProductFailed(String payCode) {
									
								}
							});
		    			}
		    			else
		    			{
		    				disposeStartGame(index);
		    			}
		    		}
		    		else
		    		{
		    			disposeStartGame(index);
		    		}
		    	}
		    	break;
		    case BTN_PHOTO:
		    	{
		    		int index = infoMgr.getCurRoundInfoIndex();
		    		GirlRoundInfo girlRoundInfo = infoMgr.girlInfoList.get(index);
		    		// The photo scene opens only when the current round's picture reward is
		    		// unlocked. Background music is stopped before the scene is pushed.
		    		if(girlRoundInfo.getRewardPic())
		    		{
		    			SoundManager.stopBgMusic();
		    		    Director.getInstance().pushScene(new PhotoScene(index));
		    		}
		    		else
		    			touchLayer.addprompt("陪我喝三瓶酒才可以哦!");
		    	}
		    	break;
		    case BTN_VIDEO:
		    	{
		    		int index = infoMgr.getCurRoundInfoIndex();
		    		GirlRoundInfo girlRoundInfo = infoMgr.girlInfoList.get(index);
		    		if(girlRoundInfo.getRewardVideo())
		    		{
		    			SoundManager.stopBgMusic();
		                Director.getInstance().pushScene(new VideoScene());
		    		}
			    	else
			    		touchLayer.addprompt("全部喝完才可以看哦!");
		    	}
		    	break;
		    case BTN_SHOP:
		    	Director.getInstance().pushScene(new ShopScene());
		    	break;
		    case BTN_LEFTARROW:
		    	// Each arrow press shifts the strip by one round-button width.
		    	scrollableLayer.setOffsetX(scrollableLayer.getOffsetX() - girlList.get(0).getWidth());
		    	break;
		    case BTN_RIGHTARROW:
		    	scrollableLayer.setOffsetX(scrollableLayer.getOffsetX() + girlList.get(0).getWidth());
		    	break;
		}
	}
	
	/**
	 * Makes the chosen round current, then picks a GL-thread task. Rounds after the first whose
	 * resource file is missing (index 2 checks "girl3") show a loading dialog first. Round 0 and
	 * rounds whose file exists go straight to the game scene.
	 */
	public void disposeStartGame(int index)
	{
		GirlRoundInfo roundInfo = infoMgr.girlInfoList.get(index);
		infoMgr.setCurRoundInfo(roundInfo);
		boolean isExist = FileUtil.isExist("girl"+Integer.toString(index+1));
		if(!isExist&&index!=0)
		{
			gpMgr.loadingDialogLayer = new LoadingDialogLayer(this);
			gpMgr.runOnGl(GameProcessManager.TASK_DIALOGLAYERSHOW); //资源不存在时先加载资源
		}
		else
		{
			gpMgr.runOnGl(GameProcessManager.TASK_SKIPGAMESCENE); //直接开始游戏
		}
	}
	
}
