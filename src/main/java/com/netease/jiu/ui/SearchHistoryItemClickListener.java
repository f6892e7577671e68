/*
 * Tapping a history entry copies its text into owner.owner.barCode and calls submitBarcode, so
 * that entry is submitted as the bar code.
 */
package com.netease.jiu.ui;

import android.view.View;
import android.widget.AdapterView;

class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {
	final ScanCodeHandSearchTouchListener owner;

	SearchHistoryItemClickListener(ScanCodeHandSearchTouchListener owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		owner.owner.barCode = owner.owner.historyList
				.get(position);
		owner.owner.submitBarcode();
	}
}
