/*
 * Dialog button listener that only dismisses the dialog, whichever button was pressed, and changes
 * nothing in HomeActivity.
 */
package com.netease.jiu.ui;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

	final HomeActivity activity;

	DismissDialogListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
