/*
 * Routes a view click by index. Index 0 calls MainActivity.onRedeemClicked, and every other value
 * calls ScratchActivity.onAddWalletClick. The activity is cast to that handler's class, so a
 * mismatched index and activity throw ClassCastException on click.
 */
package com.norvivel.win.home;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public final class MainScratchClickListener implements View.OnClickListener {
	
	public final int index;
	public final AppCompatActivity activity;
	
	public MainScratchClickListener(AppCompatActivity p_activity, int p_index) {
		index = p_index;
		activity = p_activity;
	}
	
	@Override
	public final void onClick(View view) {
		switch (index) {
			
			case 0:
				MainActivity.onRedeemClicked((MainActivity) activity, view);
				return;
				
			default:
				ScratchActivity.onAddWalletClick((ScratchActivity) activity, view);
				return;
		}
	}
}
