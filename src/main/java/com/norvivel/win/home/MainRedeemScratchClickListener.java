/*
 * Routes a view click among three static handlers by index: 0 goes to MainActivity, 1 goes to
 * RedeemActivity, and any other value goes to ScratchActivity. The stored activity is cast to the
 * class of the handler chosen, so index and activity must agree.
 */
package com.norvivel.win.home;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public final class MainRedeemScratchClickListener implements View.OnClickListener {
	
	public final int index;
	public final AppCompatActivity activity;
	
	public MainRedeemScratchClickListener(AppCompatActivity p_activity, int p_index) {
		index = p_index;
		activity = p_activity;
	}
	
	@Override
	public final void onClick(View view) {
		switch (index) {
			
			case 0:
				MainActivity.onDailyScratchClicked((MainActivity) activity, view);
				return;
				
			case 1:
				RedeemActivity.onRedeemViewClick((RedeemActivity) activity, view);
				return;
				
			// Catches every index other than 0 or 1, including negative values.
			default:
				ScratchActivity.onBackButtonClick((ScratchActivity) activity, view);
				return;
		}
	}
}
