/*
 * Opens the brand search screen through SearchBrandActivity.start when the attached view is
 * clicked.
 */
package com.netease.jiu.ui;

import android.view.View;

class OpenSearchBrandListener implements View.OnClickListener {
	
	final SearchActivity activity;

	OpenSearchBrandListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SearchBrandActivity.start(activity);
	}

}
