package com.netease.jiu.ui;

/**
 * Loads the page after lastShareId; message 1.
 */
class NextPageLoader extends FirstPageLoader {

	NextPageLoader(FoundActivity activity) {
		// lastShareId is read now, at construction, not when the thread runs.
		super(activity, String.valueOf(activity.lastShareId), 1);
	}
}
