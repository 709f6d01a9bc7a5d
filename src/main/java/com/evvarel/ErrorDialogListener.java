/*
 * Handles the Ok button of the server-error dialog; onClick does nothing, so pressing it only
 * closes the dialog.
 */
package com.evvarel;

import android.content.DialogInterface;

class ErrorDialogListener implements
		DialogInterface.OnClickListener {
	final QuestionLoadTask task;

	ErrorDialogListener(QuestionLoadTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
