package com.netease.jiu.found;

import android.content.DialogInterface;

/**
 * Click handler for the share dialog; selecting either item has no effect.
 */
class ShareDialogClickListener implements DialogInterface.OnClickListener {

	final SquareFragment owner;

	ShareDialogClickListener(SquareFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// no action is taken for the chosen item
	}

}
