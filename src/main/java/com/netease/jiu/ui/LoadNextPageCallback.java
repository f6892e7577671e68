package com.netease.jiu.ui;

import com.netease.jiu.view.LoadMoreCallback;

/**
 * Starts a background fetch for the next page.
 */
class LoadNextPageCallback implements LoadMoreCallback {
	
	final SearchProductListActivity activity;

	LoadNextPageCallback(SearchProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete() {
		new LoadNextPageThread(this).start();
	}

}
