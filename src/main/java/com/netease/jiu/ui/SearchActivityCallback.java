/*
 * When the elastic scroll view finishes scrolling, this asks the search activity to show its
 * suggestions.
 */
package com.netease.jiu.ui;

import com.netease.jiu.view.ElasticScrollListener;

class SearchActivityCallback implements ElasticScrollListener {
	
	final SearchActivity activity;

	SearchActivityCallback(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollFinished() {
		activity.showSuggestions();
	}

}
