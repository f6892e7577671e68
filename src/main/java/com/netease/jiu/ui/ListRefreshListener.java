package com.netease.jiu.ui;

import com.netease.jiu.view.LoadCallback;

/**
 * Pull-to-refresh on the notice list loads the notices again.
 */
class ListRefreshListener implements LoadCallback {

	final NoticeActivity activity;

	ListRefreshListener(NoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete() {
		// The refresh reuses the screen's normal load of the notice list.
		activity.loadNotices();
	}
}
