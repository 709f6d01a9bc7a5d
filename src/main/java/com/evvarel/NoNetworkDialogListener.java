/*
 * Ok-button handler for the no-network dialog shown by a manual refresh; its empty onClick lets
 * the dialog simply close.
 */
package com.evvarel;

import android.content.DialogInterface;

class NoNetworkDialogListener implements
		DialogInterface.OnClickListener {
	final MainActivity activity;

	NoNetworkDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
