/*
 * Builds the title screen: a background, about and help buttons in the top corners, and a centred
 * column of five buttons. Each button carries its own id into btnClick. btnClick either pushes a
 * new scene, shows an Android dialog, or calls the billing SDK. The exit button and the hardware
 * back key both run the same SDK exit prompt with the same callbacks.
 */
package com.meltalin.DrinkByWiEngine.Scene;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

import com.meltalin.DrinkByWiEngine.Manager.ResourceManager;
import com.meltalin.DrinkByWiEngine.Manager.SoundManager;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.INodeVirtualMethods;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;
import com.wiyun.engine.utils.TargetSelector;

public class SetScene extends BaseScene implements INodeVirtualMethods {
	/**
	 * Ids bound into each button's TargetSelector and read back in btnClick; being final fields
	 * with constant initialisers, they can serve as switch case labels.
	 */
	public final int BTN_ABOUT = 1;
	public final int BTN_HELP = 2;
	public final int BTN_STARTGAME = 3;
	public final int BTN_GAMESET = 4;
	public final int BTN_MOREGAME = 5;
	public final int BTN_GAMESHOP = 6;
	public final int BTN_EXITGAME = 7;
	ResourceManager resMgr;
	WYSize wyWindowSize;

	public SetScene() {
		super();
		resMgr = ResourceManager.getInstance();
		// The window size is read once here and reused for all layout in jOnEnter.
		wyWindowSize = Director.getInstance().getWindowSize();
		setNoDraw(true);
		// Registers this object to receive the engine's enter, exit and draw callbacks as the
		// j-prefixed methods; without it jOnEnter would never run and no buttons would be built.
		setJavaVirtualMethods(this);
		setTouchEnabled(true);
	}

	@Override
	public void jOnEnter() {
		// Buttons are built on the first enter, not in the constructor, so they are added after the
		// background and draw above it.
		if (spFull != null)
			return;
		addBg("bg_1cover.jpg");

		Sprite spAbout;
		Button btnAbout;

		spAbout = Sprite.make(resMgr.getTx("bt_aboat.png"));
		// The selector names btnClick(int) by string and passes BTN_ABOUT as its argument, so
		// renaming btnClick or changing its parameter breaks every button on this screen.
		btnAbout = Button.make(spAbout, null, null, null,
				new TargetSelector(this, "btnClick(int)",
						new Object[] { BTN_ABOUT }));
		// Top-left corner: the centre sits half a button in from each edge, so the left edge is 17
		// dp from the screen's left and the top edge 7 dp below the top, with y growing upward.
		btnAbout.setPosition(btnAbout.getWidth() / 2 + DP(17), wyWindowSize.height - btnAbout.getHeight() / 2 - DP(7));
		addChild(btnAbout);

		// the help button is placed at the same height as the about button
		Sprite spHelp = Sprite.make(resMgr.getTx("bt_help.png"));
		Button btnHelp = Button.make(spHelp, null, null, null,
				new TargetSelector(this, "btnClick(int)",
						new Object[] { BTN_HELP }));
		btnHelp.setPosition(wyWindowSize.width - spHelp.getWidth() / 2
				- DP(17), wyWindowSize.height - btnAbout.getHeight() / 2 - DP(7));
		addChild(btnHelp);

		Sprite spStartGame = Sprite.make(resMgr.getTx("bt_kaishiyouxi.png"));
		Button btnStartGame = Button.make(spStartGame, null, null, null,
				new TargetSelector(this, "btnClick(int)",
						new Object[] { BTN_STARTGAME }));
		// The centre buttons sit at 80, 65, 50, 35 and 20 percent of the height, 15 percent apart;
		// on a 480-pixel-high window that is y = 384, 312, 240, 168 and 96.
		btnStartGame.setPosition(wyWindowSize.width * 0.5f, wyWindowSize.height
				* 0.80f);
		addChild(btnStartGame);

		Sprite spGameSet = Sprite.make(resMgr.getTx("bt_youxishezhi.png"));
		Button btnGameSet = Button.make(spGameSet, null, null, null,
				new TargetSelector(this, "btnClick(int)",
						new Object[] { BTN_GAMESET }));
		btnGameSet.setPosition(wyWindowSize.width * 0.5f, wyWindowSize.height
				* 0.65f);
		addChild(btnGameSet);

		Sprite spMoreGame;
		Button btnMoreGame;

		spMoreGame = Sprite.make(resMgr.getTx("bt_gengduoyouxi.png"));
		btnMoreGame = Button.make(spMoreGame, null, null, null,
				new TargetSelector(this, "btnClick(int)",
						new Object[] { BTN_MOREGAME }));
		btnMoreGame.setPosition(wyWindowSize.width * 0.5f,
				wyWindowSize.height * 0.5f);
		addChild(btnMoreGame);

		Sprite spGameShop = Sprite.make(resMgr.getTx("bt_youxishangdian.png"));
		Button btnGameShop = Button.make(spGameShop, null, null, null,
				new TargetSelector(this, "btnClick(int)",
						new Object[] { BTN_GAMESHOP }));
		btnGameShop.setPosition(wyWindowSize.width * 0.5f, wyWindowSize.height
				* 0.35f);
		addChild(btnGameShop);

		Sprite spExitGame = Sprite.make(resMgr.getTx("bt_tuichuyouxi.png"));
		Button btnExitGame = Button.make(spExitGame, null, null, null,
				new TargetSelector(this, "btnClick(int)",
						new Object[] { BTN_EXITGAME }));
		btnExitGame.setPosition(wyWindowSize.width * 0.5f, wyWindowSize.height
				* 0.2f);
		addChild(btnExitGame);
	}

	public boolean isSecondClick;

	/**
	 * Dispatches on the id bound in the pressed button's selector; About, Help, Start and Shop
	 * push a new scene, so popping it returns here, and unknown ids are ignored.
	 */
	public void btnClick(int type) {
		switch (type) {
		case BTN_ABOUT:
			Director.getInstance().pushScene(new AboutScene());
			break;
		case BTN_HELP:
			Director.getInstance().pushScene(new HelpScene());
			break;
		case BTN_STARTGAME:
			Director.getInstance().pushScene(new MenuScene());
			break;
		case BTN_GAMESET:
			final Activity activity = (Activity) Director.getInstance()
					.getContext();

			// The dialog is built inside runOnUiThread because Android dialogs must be created and
			// shown on the main thread; the answer only sets the static SoundManager.isOpenSound
			// flag.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					new AlertDialog.Builder(activity)
							.setMessage("是否开启音效？")
							.setPositiveButton("是",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											SoundManager.isOpenSound = true;
										}
									})
							.setNegativeButton("否",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											SoundManager.isOpenSound = false;
										}
									}).show();
				}
			});
			break;
		case BTN_MOREGAME:
			final Activity activity1 = (Activity) Director.getInstance()
					.getContext();

			// viewMoreGames is also handed to the main thread, with the activity it needs captured
			// as a final local.
			activity1.runOnUiThread(new Runnable() {
				public void run() {
					GameInterface.viewMoreGames(activity1);
				}
			});

			break;
		case BTN_GAMESHOP:
			SoundManager.pauseBgMusic();
			Director.getInstance().pushScene(new ShopScene());
			break;
		case BTN_EXITGAME:
			final Activity activity2 = (Activity) Director.getInstance()
					.getContext();
			// The billing SDK shows its own exit confirmation; confirming finishes the activity
			// and then ends the whole process with System.exit(0), while cancelling only logs and
			// stays on this screen.
			GameInterface.exit(activity2, new GameInterface.GameExitCallback() {

				@Override
				public void onConfirmExit() {
					activity2.finish();
					System.exit(0);
				}

				@Override
				public void onCancelExit() {
					Log.i("aeolos", "onCancelExit");
				}
			});
			break;
		default:
			break;
		}
	}

	@Override
	protected boolean onBackButton() {
		// The back key runs the same exit prompt as the exit button and returns true straight
		// away, before the user answers, because the answer only arrives later in the callback.
		final Activity activity2 = (Activity) Director.getInstance()
				.getContext();
		GameInterface.exit(activity2, new GameInterface.GameExitCallback() {

			@Override
			public void onConfirmExit() {
				activity2.finish();
				System.exit(0);
			}

			@Override
			public void onCancelExit() {
				Log.i("aeolos", "onCancelExit");
			}
		});

		return true;
	}

	/**
	 * Converts a dp value to pixels for the current screen; being static, layout code can call it
	 * without an instance.
	 */
	static public float DP(float dp) {
		return ResolutionIndependent.resolveDp(dp);
	}

	@Override
	public void jOnEnterTransitionDidFinish() {
	}

	@Override
	public void jOnExit() {
		// SetScene is handed to the engine's automatic release once it leaves the stage.
		autoRelease(true);
	}

	@Override
	public void jDraw() {
	}
}
