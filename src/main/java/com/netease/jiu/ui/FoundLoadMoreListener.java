package com.netease.jiu.ui;

import com.netease.jiu.view.RefreshCallback2;

/**
 * Reaching the list footer loads the next page.
 */
class FoundLoadMoreListener implements RefreshCallback2 {

	final FoundActivity activity;

	FoundLoadMoreListener(FoundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete() {
		// The callback carries no page; loadNextPage works from the activity's state.
		activity.loadNextPage();
	}
}
