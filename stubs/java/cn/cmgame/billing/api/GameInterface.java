// Stand-in for the operator's billing SDK, which is not rebuilt here. Billing answers unpaid
// (failed) every time unless a test's own call to setPaidForTest switches it to paid.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class GameInterface {
	public static final int PAY_SUCCESS = 1;
	public static final int PAY_FAILED = 2;
	private static boolean paid;

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public static void setPaidForTest(boolean isPaid) {
		paid = isPaid;
	}

	public static void initializeApp(Activity activity) {
	}

	public static boolean isMusicEnabled() {
		return true;
	}

	// The result comes later on the main thread, as the SDK's own payment screen would give it.
	public static void doBilling(Context context, final String billingIndex, final IPayCallback callback) {
		final int result = paid ? PAY_SUCCESS : PAY_FAILED;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onResult(result, billingIndex);
			}
		});
	}

	public static void viewMoreGames(Context context) {
		Toast.makeText(context, "The operator's more-games page would open here.", Toast.LENGTH_SHORT).show();
	}

	public static void exit(Activity activity, final GameExitCallback callback) {
		new AlertDialog.Builder(activity).setMessage("Exit the game?")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				}).show();
	}
}
