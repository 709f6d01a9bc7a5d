/*
 * Ok-button handler for the no-network dialog shown on first run; onClick does nothing, so the
 * dialog just closes.
 */
package com.evvarel;

import android.content.DialogInterface;

class FirstRunDialogListener implements
		DialogInterface.OnClickListener {
	final MainActivity activity;

	FirstRunDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
