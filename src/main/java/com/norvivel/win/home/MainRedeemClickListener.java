/*
 * Routes a view click by index. Index 0 calls MainActivity.onWhatsappShareClicked, and every other
 * value calls RedeemActivity.onRedeemButtonClick. The activity is cast to that handler's class, so
 * a wrong pairing throws ClassCastException only when clicked.
 */
package com.norvivel.win.home;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public final class MainRedeemClickListener implements View.OnClickListener {
	
	public final int index;
	public final AppCompatActivity activity;
	
	public MainRedeemClickListener(AppCompatActivity p_activity, int p_index) {
		index = p_index;
		activity = p_activity;
	}
	
	@Override
	public final void onClick(View view) {
		switch (index) {
			
			case 0:
				MainActivity.onWhatsappShareClicked((MainActivity) activity, view);
				return;
				
			default:
				RedeemActivity.onRedeemButtonClick((RedeemActivity) activity, view);
				return;
		}
	}
}
