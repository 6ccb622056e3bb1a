/*
 * Routes a view click by index. Index 0 calls PrivacyPolicy.onBackClick, and every other value
 * calls ScratchActivity_Daily.navigateBack. PrivacyPolicy registers itself with index 0, and the
 * activity is cast to the chosen handler's class.
 */
package com.norvivel.win.home;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public final class PolicyDailyClickListener implements View.OnClickListener {
	
	public final int index;
	public final AppCompatActivity activity;
	
	public PolicyDailyClickListener(AppCompatActivity p_activity, int p_index) {
		index = p_index;
		activity = p_activity;
	}
	
	@Override
	public final void onClick(View view) {
		switch (index) {
			
			case 0:
				PrivacyPolicy.onBackClick((PrivacyPolicy) activity, view);
				return;
				
			default:
				ScratchActivity_Daily.navigateBack((ScratchActivity_Daily) activity, view);
				return;
		}
	}
}
