/*
 * When the list asks for more items, this starts a LoadNextPageThread that fetches the next page
 * in the background.
 */
package com.netease.jiu.ui;

import com.netease.jiu.view.RefreshCallback2;

class LoadNextPageCallback implements RefreshCallback2 {
	
	final SearchProductListActivity activity;

	LoadNextPageCallback(SearchProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete() {
		new LoadNextPageThread(this).start();
	}

}
