/*
 * When the list signals a load, this starts a RefreshThread that reloads the product list from the
 * first page.
 */
package com.netease.jiu.ui;

import com.netease.jiu.view.LoadCallback;

class RefreshCallback implements LoadCallback {
	
	final SearchProductListActivity activity;

	RefreshCallback(SearchProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete() {
		new RefreshThread(this).start();
	}

}
