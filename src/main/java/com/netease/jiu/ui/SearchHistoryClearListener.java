/*
 * Clears the stored search history by writing an empty string under owner.owner.historyKey, which
 * the touch listener treats as no history. It also hides the history panel if it is visible.
 */
package com.netease.jiu.ui;

import android.content.SharedPreferences;
import android.view.View;

class SearchHistoryClearListener implements View.OnClickListener {
	final ScanCodeHandSearchTouchListener owner;
	private final SharedPreferences preferences;

	SearchHistoryClearListener(ScanCodeHandSearchTouchListener owner, SharedPreferences preferences) {
		this.owner = owner;
		this.preferences = preferences;
	}

	@Override
	public void onClick(View v) {
		SharedPreferences.Editor editor = preferences.edit();
		// 设置无历史记录
		editor.putString(owner.owner.historyKey,
				"");
		// commit writes synchronously, so the next touch on the field reads the empty value.
		editor.commit();
		if (owner.owner.historyView != null
				&& owner.owner.historyView.getVisibility() == View.VISIBLE) {
			owner.owner.historyView.setVisibility(View.GONE);
		}
	}
}
