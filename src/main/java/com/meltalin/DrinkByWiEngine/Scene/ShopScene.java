/*
 * Shows the shop: a back button, a shop icon at the top, and four item cards in a row, each with a
 * buy button that passes its own id to click. When Common.DEBUG is set, a purchase credits
 * ToolManager at once and gives feedback. Otherwise it goes through WiGame.pay with a fixed pay
 * code, and only the success callback records an analytics event and credits the item, so a failed
 * payment changes nothing. The back button pops this scene, returning to the scene that pushed it.
 */
package com.meltalin.DrinkByWiEngine.Scene;

import com.meltalin.DrinkByWiEngine.Layer.ShopResultLayer;
import com.meltalin.DrinkByWiEngine.Manager.ResourceManager;
import com.meltalin.DrinkByWiEngine.Manager.SoundManager;
import com.meltalin.DrinkByWiEngine.Manager.ToolManager;
import com.meltalin.DrinkByWiEngine.Util.Common;
import com.meltalin.DrinkByWiEngine.Util.WiGame;
import com.tendcloud.tenddata.TCAgent;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.INodeVirtualMethods;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;
import com.wiyun.engine.utils.ZwoptexManager;

// 商品场景
public class ShopScene extends BaseScene implements INodeVirtualMethods {

	/**
	 * Ids bound into each button's selector and read back in click.
	 */
	private final int BTN_BACK = 1;
	private final int BTN_DOLLAR2000 = 2;
	private final int BTN_DOLLAR6000 = 3;
	private final int BTN_DELAYTIME = 4;
	private final int BTN_PASS = 5;

	private WYSize wyWindowSize;

	private ToolManager toolManager;
	private ResourceManager resMgr;
	/**
	 * Horizontal gap between adjacent item cards, already converted from dp to pixels.
	 */
	private float toolSpace;

	public ShopScene() {
		super();
		wyWindowSize = Director.getInstance().getWindowSize();
		toolManager = ToolManager.getInstance();
		resMgr = ResourceManager.getInstance();
		toolSpace = ResourceManager.DP(8);
		addBg("bg_shop.jpg");
		setNoDraw(true);
		// Needed so the engine calls jOnEnter, where every button and card on this screen is
		// built.
		setJavaVirtualMethods(this);
	}

	@Override
	public void jOnEnter() {
		Sprite sp_back, sp_back_c;
		// 返回
		sp_back = ZwoptexManager.makeSprite("bt_back.png");
		sp_back_c = ZwoptexManager.makeSprite("bt_back_c.png");
		Button btn_back = Button.make(sp_back, sp_back_c, null, null,
				new TargetSelector(this, "click(int)",
						new Object[] { BTN_BACK }));
		// Back button in the top-left corner, its edges 5 dp in from the left and the top.
		btn_back.setPosition(
				btn_back.getWidth() / 2 + ResourceManager.DP(5),
				wyWindowSize.height - btn_back.getHeight() / 2
						- ResourceManager.DP(5));
		addChild(btn_back);

		// 商城图标
		Sprite spIcon = ZwoptexManager.makeSprite("shop.png");
		// The icon is centred horizontally, and its centre sits 5 dp lower than the back button's
		// centre.
		spIcon.setPosition(
				wyWindowSize.width / 2,
				wyWindowSize.height - btn_back.getHeight() / 2
						- ResourceManager.DP(10));
		addChild(spIcon);
		
		// Card centres sit at -1.5, -0.5, +0.5 and +1.5 steps of card width plus toolSpace from
		// the middle, which assumes all four cards share one width. For example, take an 800-pixel
		// window, 160-pixel cards and a toolSpace of 8 pixels. The centres fall at 148, 316, 484
		// and 652. That leaves 8-pixel gaps, and the row runs from 68 to 732, centred on 400.
		Sprite spDollar2000 = ZwoptexManager
				.makeSprite("bg_prop1.png");
		// Each card is centred vertically in the space below the icon: with height 480, icon
		// height 100 and DP(10) of 10, the card sits at y = 185.
		spDollar2000
				.setPosition(wyWindowSize.width * 0.5f - 1.5f
						* spDollar2000.getWidth() - 1.5f * toolSpace,
						(wyWindowSize.height - spIcon.getHeight() - ResourceManager.DP(10)) * 0.5f);
		addChild(spDollar2000);

		Sprite spBuy1 = ZwoptexManager.makeSprite("bt_buy.png");
		Sprite spBuy1_click = ZwoptexManager.makeSprite("bt_buy_c.png");
		Button btnBuy1 = Button.make(spBuy1, spBuy1_click, null, null,
				new TargetSelector(this, "click(int)",
						new Object[] { BTN_DOLLAR2000 }));
		// The buy button is a child of the card, so its position is in the card's own coordinates:
		// centred horizontally and 20 percent of the card's height up from its bottom edge.
		btnBuy1.setPosition(spDollar2000.getWidth() * 0.5f,
				spDollar2000.getHeight() * 0.2f);
		spDollar2000.addChild(btnBuy1);
		
		

		Sprite spDollar6000 = ZwoptexManager
				.makeSprite("bg_prop2.png");
		spDollar6000.setPosition(wyWindowSize.width * 0.5f - 0.5f
				* spDollar6000.getWidth() - 0.5f * toolSpace,
				(wyWindowSize.height - spIcon.getHeight() - ResourceManager.DP(10)) * 0.5f);
		addChild(spDollar6000);

		Sprite spBuy2 = ZwoptexManager.makeSprite("bt_buy.png");
		Sprite spBuy2_click = ZwoptexManager.makeSprite("bt_buy_c.png");
		Button btnBuy2 = Button.make(spBuy2, spBuy2_click, null, null,
				new TargetSelector(this, "click(int)",
						new Object[] { BTN_DOLLAR6000 }));
		btnBuy2.setPosition(spDollar6000.getWidth() * 0.5f,
				spDollar6000.getHeight() * 0.2f);
		spDollar6000.addChild(btnBuy2);

		Sprite spDelay = ZwoptexManager
				.makeSprite("bg_prop3.png");
		spDelay.setPosition(wyWindowSize.width * 0.5f + 0.5f
				* spDelay.getWidth() + 0.5f * toolSpace,
				(wyWindowSize.height - spIcon.getHeight() - ResourceManager.DP(10)) * 0.5f);
		addChild(spDelay);

		Sprite spBuy3 = ZwoptexManager.makeSprite("bt_buy.png");
		Sprite spBuy3_click = ZwoptexManager.makeSprite("bt_buy_c.png");
		Button btnBuy3 = Button.make(spBuy3, spBuy3_click, null, null,
				new TargetSelector(this, "click(int)",
						new Object[] { BTN_DELAYTIME }));
		btnBuy3.setPosition(spDelay.getWidth() * 0.5f, spDelay.getHeight()
				* 0.2f);
		spDelay.addChild(btnBuy3);

		Sprite spPass = ZwoptexManager.makeSprite("bg_prop4.png");
		spPass.setPosition(wyWindowSize.width * 0.5f + 1.5f
				* spPass.getWidth() + 1.5f * toolSpace,
				(wyWindowSize.height - spIcon.getHeight() - ResourceManager.DP(10)) * 0.5f);
		addChild(spPass);

		Sprite spBuy4 = ZwoptexManager.makeSprite("bt_buy.png");
		Sprite spBuy4_click = ZwoptexManager.makeSprite("bt_buy_c.png");
		Button btnBuy4 = Button.make(spBuy4, spBuy4_click, null, null,
				new TargetSelector(this, "click(int)",
						new Object[] { BTN_PASS }));
		btnBuy4.setPosition(spPass.getWidth() * 0.5f,
				spPass.getHeight() * 0.2f);
		spPass.addChild(btnBuy4);

	}

	/**
	 * Handles every button on this screen; any id other than the five constants falls to default
	 * and is ignored.
	 */
	public void click(int type) {
		switch (type) {
		case BTN_BACK:
			Director.getInstance().popScene();
			break;
		case BTN_DOLLAR2000:
			// With Common.DEBUG set, 2000 coins are credited without payment and a ShopResultLayer
			// for COIN2000 is shown over this scene.
			if (Common.DEBUG) 
			{
				toolManager.addUserDollarCount(2000);
				ShopResultLayer shopResultLayer = new ShopResultLayer(this, ShopResultLayer.COIN2000);
				shopResultLayer.show();
			} 
			else 
			{
				// Outside debug, the credit waits for the payment callback; the pay code string
				// identifies the product to the SDK, and the empty failure handler leaves the
				// balance unchanged.
				WiGame.pay(Director.getInstance().getContext(), "001", new WiGame.WiGamePaymentCallback() {
					
					@Override
					public void onBuyProductOK(String payCode) {						
						TCAgent.onEvent(Director.getInstance().getContext(), "Iap1");
						toolManager.addUserDollarCount(2000);
					}
					
					@Override
					public void onBuyProductFailed(String payCode) {
					}
				});
					
			}
			break;
		case BTN_DOLLAR6000:
			if (Common.DEBUG) {
				toolManager.addUserDollarCount(6000);
				ShopResultLayer shopResultLayer = new ShopResultLayer(this, ShopResultLayer.COIN6000);
				shopResultLayer.show();
			} 
			else 
			{
				WiGame.pay(Director.getInstance().getContext(), "002", new WiGame.WiGamePaymentCallback() {
					
					@Override
					public void onBuyProductOK(String payCode) {						
						TCAgent.onEvent(Director.getInstance().getContext(), "Iap2");
						toolManager.addUserDollarCount(6000);
					}
					
					@Override
					public void onBuyProductFailed(String payCode) {
					}
				});
			}
			break;
		case BTN_DELAYTIME:
			if (Common.DEBUG)
			{
				// The debug path grants 6 delay items and plays the delay sound instead of showing
				// a result layer; the paid path below grants the same 6.
				toolManager.addDelayTimeCount(6);
				SoundManager.playDelay();
			}
			else
			{
				WiGame.pay(Director.getInstance().getContext(), "003", new WiGame.WiGamePaymentCallback() {
					
					@Override
					public void onBuyProductOK(String payCode) {						
						TCAgent.onEvent(Director.getInstance().getContext(), "Iap3");
						toolManager.addDelayTimeCount(6);
					}
					
					@Override
					public void onBuyProductFailed(String payCode) {
					}
				});
				
			}
			
			break;
		case BTN_PASS:
			if (Common.DEBUG) 
			{
				// The debug path grants 3 pass items with the pass sound; the paid path below
				// grants the same 3.
				toolManager.addPassCount(3);
				SoundManager.playPass();
			} 
			else 
			{
				WiGame.pay(Director.getInstance().getContext(), "004", new WiGame.WiGamePaymentCallback() {
					
					@Override
					public void onBuyProductOK(String payCode) {						
						TCAgent.onEvent(Director.getInstance().getContext(), "Iap5");
						toolManager.addPassCount(3);
					}
					
					@Override
					public void onBuyProductFailed(String payCode) {
					}
				});
				
			}
			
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
		// SetScene pushes a fresh ShopScene on each visit, so this one is handed to the engine's
		// auto-release when it leaves.
		autoRelease(true);
	}

	@Override
	public void jDraw() {
	}

}
