/*
 * Footer click handler: if hasFooter is set and footerState isn't already 1, it sets footerState
 * to 1 and calls callLoadMore. Repeated clicks are then ignored until the list resets the state.
 */
package com.netease.jiu.view;

import android.view.View;

class FoundCustomListViewClickListener implements View.OnClickListener {
	final FoundCustomListView listView;

	FoundCustomListViewClickListener(final FoundCustomListView fListView) {
		this.listView = fListView;
	}

	@Override
	public void onClick(View view) {
		if (!listView.hasFooter) {

		} else {
			if (listView.hasRefreshListener) {
				// With a refresh listener present, a headState of 2 also blocks the load.
				if (listView.footerState == 1 || listView.headState == 2) {

				} else {
					listView.footerState = 1;
					listView.callLoadMore();
				}
			} else {
				if (listView.footerState == 1) {

				} else {
					listView.footerState = 1;
					listView.callLoadMore();
				}
			}
		}
	}

}
