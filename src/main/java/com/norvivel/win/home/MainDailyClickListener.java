/*
 * Routes a view click by index. Index 0 calls MainActivity.onScratchClicked, and every other value
 * calls ScratchActivity_Daily.claimScratchReward. The activity is cast to the chosen handler's
 * class, so a wrong pairing fails at click time, not at construction.
 */
package com.norvivel.win.home;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public final class MainDailyClickListener implements View.OnClickListener {
	
	public final int index;
	public final AppCompatActivity activity;
	
	public MainDailyClickListener(AppCompatActivity p_activity, int p_index) {
		index = p_index;
		activity = p_activity;
	}
	
	@Override
	public final void onClick(View view) {
		switch (index) {
			
			case 0:
				MainActivity.onScratchClicked((MainActivity) activity, view);
				return;
				
			default:
				ScratchActivity_Daily.claimScratchReward((ScratchActivity_Daily) activity, view);
				return;
		}
	}
}
