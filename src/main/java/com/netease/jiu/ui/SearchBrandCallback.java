/*
 * When the loading view reports completion, this asks SearchBrandActivity to load its brands.
 */
package com.netease.jiu.ui;

import com.netease.jiu.view.LoadCallback;

class SearchBrandCallback implements LoadCallback {
	
	final SearchBrandActivity activity;

	SearchBrandCallback(SearchBrandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete() {
		activity.loadBrands();
	}

}
