/*
 * Starts ScanCodeHandActivity through its start2 method, passing the scan screen's activity.
 */
package com.netease.jiu.ui;

import android.view.View;

class ScanCodeHandClickListener implements View.OnClickListener {
	final ScanCodeActivity owner;

	ScanCodeHandClickListener(ScanCodeActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		ScanCodeHandActivity.start2(owner.activity);
	}
}
