package com.netease.jiu.ui;

import android.view.View;
import android.widget.AdapterView;

import com.netease.jiu.util.DebugLog;

/**
 * Jumps the brand list to the row of the tapped letter.
 */
class BrandIndexClickListener implements AdapterView.OnItemClickListener {
	
	final SearchBrandActivity activity;

	BrandIndexClickListener(SearchBrandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DebugLog.debug(activity.tag, "position===========" + position);
		// Each index entry stores its letter's index in brandItems; the list's header row comes first.
		activity.brandListView.setSelection(activity.indexEntries.get(position).position + activity.brandListView.getHeaderViewsCount());
	}

}
