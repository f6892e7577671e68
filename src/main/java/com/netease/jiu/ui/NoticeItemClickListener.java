package com.netease.jiu.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the tapped notice: its detail is fetched, then openNotice shows what it points at.
 */
class NoticeItemClickListener implements AdapterView.OnItemClickListener {

	final NoticeActivity activity;

	NoticeItemClickListener(NoticeActivity activity) {
		this.activity = activity;
	}

	/**
	 * The notice id is read on the UI thread; the fetch runs on its own thread.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list has a header row, so the position is shifted down by one to index the notices.
		new LoadNoticeDetailThread(activity,
				activity.notices.get(position - 1).noticeId).start();
	}
}
