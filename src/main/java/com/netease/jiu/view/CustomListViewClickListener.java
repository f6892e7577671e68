/*
 * Footer click handler: if footerEnabled is set and footState isn't already 1, it sets footState
 * to 1 and calls callLoadMore. Repeat clicks are then ignored until the list resets the state.
 */
package com.netease.jiu.view;

import android.view.View;

class CustomListViewClickListener implements View.OnClickListener {
	final CustomListView listView;

	CustomListViewClickListener(final CustomListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View view) {
		if (!listView.footerEnabled) {

		} else {
			if (listView.refreshEnabled) {
				// With refresh enabled, a headState of 2 also blocks the load.
				if (listView.footState == 1 || listView.headState == 2) {

				} else {
					listView.footState = 1;
					listView.callLoadMore();
				}
			} else {
				if (listView.footState == 1) {

				} else {
					listView.footState = 1;
					listView.callLoadMore();
				}
			}
		}
	}

}
