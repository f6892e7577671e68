/*
 * Handles a tap in the bottom dialog's list. It passes the tapped position to the listener held
 * statically on BottomDialogActivity, if one is set, and then closes the dialog.
 */
package com.netease.jiu.ui;

import android.view.View;
import android.widget.AdapterView;

class BottomDialogItemClickListener implements AdapterView.OnItemClickListener {
	final BottomDialogActivity activity;

	BottomDialogItemClickListener(BottomDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (BottomDialogActivity.dismissListener != null) {
			BottomDialogActivity.dismissListener.onItemSelected(position);
		}
		// The dialog finishes even when no listener is registered.
		activity.finish();
	}
}
