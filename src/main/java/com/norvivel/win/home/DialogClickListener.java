/*
 * Routes a dialog button press to a static handler chosen by index. Index 0 calls
 * MainActivity.onTryAgainClicked, and any other value calls ScratchActivity_Daily.restartActivity.
 * The stored activity is cast to that handler's class, so a mismatched pair throws
 * ClassCastException on click.
 */
package com.norvivel.win.home;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
	
	public final int index;
	public final AppCompatActivity activity;
	
	public DialogClickListener(AppCompatActivity p_activity, int p_index) {
		index = p_index;
		activity = p_activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (index) {
			
			case 0:
				MainActivity.onTryAgainClicked((MainActivity) activity, dialog, which);
				return;
				
			default:
				ScratchActivity_Daily.restartActivity((ScratchActivity_Daily) activity, dialog, which);
				return;
		}
	}
}
