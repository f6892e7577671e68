package com.netease.jiu.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Share detail results on the UI thread: 0 first load, 1 reload, 2 praise, 3 cancel praise,
 * 4 comment, 5 share delete, 6 comment delete, 7 share report, 8 comment report.
 */
class ShareDetailHandler extends Handler {

	final ShareDetailActivity activity;

	ShareDetailHandler(ShareDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Each worker stores its answer before sending, so these methods read feed or shareFeed
		// after the request ends. Unknown codes are ignored.
		switch (msg.what) {
		case 0:
			activity.onFeedLoaded();
			break;
		case 1:
			activity.refreshDetail();
			break;
		case 2:
			activity.onPraiseResult();
			break;
		case 3:
			activity.onCancelPraiseResult();
			break;
		case 4:
			activity.onCommentResult();
			break;
		case 5:
			activity.onDeleteResult();
			break;
		case 6:
			activity.onDoResult();
			break;
		case 7:
			activity.onReportResult();
			break;
		case 8:
			activity.onReportResultNoRefresh();
			break;
		}
	}
}
