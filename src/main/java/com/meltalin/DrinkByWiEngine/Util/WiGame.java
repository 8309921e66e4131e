package com.meltalin.DrinkByWiEngine.Util;

import android.app.Activity;
import android.content.Context;

import cn.cmgame.billing.api.GameInterface;

import com.wiyun.engine.nodes.Director;

/**
 * Wraps the operator's billing SDK. Results reach the callback on the engine's GL thread, since
 * the callbacks change nodes and scenes.
 */
public class WiGame {
	public interface WiGamePaymentCallback {
		void onBuyProductOK(String payCode);

		void onBuyProductFailed(String payCode);
	}

	public static void init(Activity activity) {
		GameInterface.initializeApp(activity);
	}

	/**
	 * Any resultCode other than PAY_SUCCESS goes to onBuyProductFailed. Both callbacks receive
	 * billingIndex, not the payCode passed in.
	 */
	public static void pay(Context context, String payCode, final WiGamePaymentCallback callback) {
		GameInterface.doBilling(context, payCode, new GameInterface.IPayCallback() {
			@Override
			public void onResult(final int resultCode, final String billingIndex) {
				Director.getInstance().runOnGLThread(new Runnable() {
					@Override
					public void run() {
						if (resultCode == GameInterface.PAY_SUCCESS)
							callback.onBuyProductOK(billingIndex);
						else
							callback.onBuyProductFailed(billingIndex);
					}
				});
			}
		});
	}
}
