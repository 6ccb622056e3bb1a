/*
 * Routes a view click by index. Index 0 passes target as a Dialog to
 * MainActivity.onDialogButtonClick, and any other value passes it as a RedeemActivity to
 * RedeemActivity.onRedeemActionClick. That is why target is typed Object.
 */
package com.norvivel.win.home;

import android.app.Dialog;
import android.view.View;

public final class DialogRedeemClickListener implements View.OnClickListener {
	
	public final int index;
	public final Object target;
	
	public DialogRedeemClickListener(Object p_target, int p_index) {
		index = p_index;
		target = p_target;
	}
	
	@Override
	public final void onClick(View view) {
		switch (index) {
			
			case 0:
				MainActivity.onDialogButtonClick((Dialog) target, view);
				return;
				
			default:
				RedeemActivity.onRedeemActionClick((RedeemActivity) target, view);
				return;
		}
	}
}
