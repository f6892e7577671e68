/*
 * Load callback that asks LettersActivity to load letters again each time the view reports
 * completion.
 */
package com.netease.jiu.ui;

import com.netease.jiu.view.LoadCallback;

class LettersScrollListener implements LoadCallback {

	final LettersActivity activity;

	LettersScrollListener(LettersActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onComplete() {

		activity.loadLetters();
	}
}
