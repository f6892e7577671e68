/*
 * Dialog button listener that only dismisses the dialog, leaving ImageViewActivity's state
 * unchanged.
 */
package com.netease.jiu.ui;

import android.content.DialogInterface;

class ImageViewDismissListener implements DialogInterface.OnClickListener {

	final ImageViewActivity activity;

	ImageViewDismissListener(ImageViewActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();
	}
}
