/*
 * Opens SaleShowActivity for a tapped list row; the row is passed through shared state, not
 * through the intent.
 */
package com.netease.jiu.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.netease.jiu.util.AppState;
import com.netease.jiu.util.DebugLog;

class SaleItemClickListener implements AdapterView.OnItemClickListener {
	final SaleActivity owner;

	SaleItemClickListener(SaleActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is shifted down by one before being stored in AppState. Tapping position 3
		// stores 2, and position 0 stores -1.
		AppState.pageIndex = position - 1;
		
		DebugLog.debug(owner.tag, "position===="+position);
		Intent intent = new Intent(owner.activity, SaleShowActivity.class);
		owner.startActivity(intent);
	}
}
