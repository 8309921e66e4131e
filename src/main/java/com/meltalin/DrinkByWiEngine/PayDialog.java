/*
 * Shows the dialog_buy_round layout as a themed dialog whose background is picked by the type
 * passed in. It then relays the cancel and confirm button clicks to an optional PayDialogBack.
 * TSJL selects bg_menu and CYJL selects bg_restart. Any other type keeps the layout's own
 * background.
 */
package com.meltalin.DrinkByWiEngine;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.meltalin.drink.R;

public class PayDialog extends Dialog {
	public static interface PayDialogBack {
		public void onConfirm();

		public void onCancel();
	}

	public static final int CYJL = 0x02;
	public static final int TSJL = 0x01;
	PayDialogBack callback;
	RelativeLayout viewContent;
	/**
	 * The constructor always overwrites this default.
	 */
	int type = 0x06;

	public PayDialog(Context context, int theme, int type) {
		super(context, theme);
		this.type = type;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_buy_round);
		Log.i("PayDialog", "onCreate");
		viewContent = (RelativeLayout) findViewById(R.id.bg);

		switch (type) {
		case TSJL:
			viewContent.setBackgroundResource(R.drawable.bg_menu);
			break;

		case CYJL:
			viewContent.setBackgroundResource(R.drawable.bg_restart);
			break;

		}

		// Cancel dismisses the dialog whether or not a callback is set, and calls onCancel first
		// when one is.
		findViewById(R.id.cancel).setOnClickListener(
				new android.view.View.OnClickListener() {
					public void onClick(View view) {
						if (callback != null) {
							callback.onCancel();
							Log.i("PayDialog", "onCancel@@@@@@@@@@@@@@@");
						}
						dismiss();
					}
				});
		findViewById(R.id.confirm).setOnClickListener(
				new android.view.View.OnClickListener() {
					public void onClick(View view) {
						// Confirm dismisses only after the callback runs; with no callback set,
						// the dialog stays open.
						if (callback != null) {
							callback.onConfirm();
							dismiss();
						}
					}
				});
	}

	/**
	 * The listeners read this field at click time, so it can be set before or after the dialog is
	 * shown.
	 */
	public void setCallback(PayDialogBack callback) {
		this.callback = callback;
	}
}
