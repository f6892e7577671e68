package com.netease.jiu.ui;

import android.content.DialogInterface;

/**
 * Closes the delete dialog and keeps the image.
 */
class DeleteCancelListener implements DialogInterface.OnClickListener {

	final PhotoViewActivity activity;

	DeleteCancelListener(PhotoViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only closes the dialog; the lists and the page stay unchanged.
		dialog.dismiss();
	}
}
