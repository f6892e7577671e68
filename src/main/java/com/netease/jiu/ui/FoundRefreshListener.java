package com.netease.jiu.ui;

import com.netease.jiu.view.LoadCallback;

/**
 * A pull-to-refresh reloads the feed; message 2 replaces the list in place.
 */
class FoundRefreshListener implements LoadCallback {

	final FoundActivity activity;

	FoundRefreshListener(FoundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete() {
		// An empty cursor restarts from the first page, but with message 2, not 0.
		new FirstPageLoader(activity, "", 2).start();
	}
}
