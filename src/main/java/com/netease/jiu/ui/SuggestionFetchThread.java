/*
 * Fetches search suggestions for the given text off the main thread. It stores the result in the
 * activity's suggestionFeed and then sends message 0 to the activity's handler.
 */
package com.netease.jiu.ui;

import android.text.Editable;

import com.netease.jiu.data.SearchSuggestionFeed;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;

class SuggestionFetchThread extends Thread{
	
	final SearchTextWatcher watcher;
	private final Editable text;
	
	SuggestionFetchThread(SearchTextWatcher watcher, Editable text) {
		this.watcher = watcher;
		this.text = text;
	}

	@Override
	public void run() {
		Map<String, String> paramsMap1 = new HashMap<String, String>();
		((BaseSearchActivity)watcher.activity).suggestionFeed = 
				HttpUtils.postObject(SearchSuggestionFeed.class,watcher.activity,
				paramsMap1, 50,
				new String[]{"keyword=" + text.toString()});
		watcher.activity.handler.sendEmptyMessage(0);
	}
}
