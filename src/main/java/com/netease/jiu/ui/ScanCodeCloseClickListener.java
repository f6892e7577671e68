/*
 * Finishes the scan screen when the close view is clicked.
 */
package com.netease.jiu.ui;

import android.view.View;

class ScanCodeCloseClickListener implements View.OnClickListener {
	final ScanCodeActivity owner;

	ScanCodeCloseClickListener(ScanCodeActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
