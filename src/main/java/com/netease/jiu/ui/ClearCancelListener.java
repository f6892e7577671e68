package com.netease.jiu.ui;

import android.content.DialogInterface;

/**
 * Closes the clear-notices dialog with no further action.
 */
class ClearCancelListener implements DialogInterface.OnClickListener {

	final NoticeActivity activity;

	ClearCancelListener(NoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Nothing is sent, so the notices stay as they are.
		dialog.dismiss();
	}
}
