package com.netease.jiu.ui;

import android.content.DialogInterface;

/**
 * Confirms clearing all notices: closes the dialog and sends the clear request.
 */
class ClearConfirmListener implements DialogInterface.OnClickListener {

	final NoticeActivity activity;

	ClearConfirmListener(NoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog closes first; the clear request then runs on its own thread, off the UI
		// thread.
		dialog.dismiss();
		new ClearNoticesThread(activity).start();
	}
}
