/*
 * Sends a follow request off the UI thread. On success it posts message 3 with the row position
 * and the server's attentionStatus to the adapter's updateHandler. parentHandler receives 4 when
 * the thread ends, whether or not the request succeeded.
 */
package com.netease.jiu.adapter;

import android.os.Bundle;
import android.os.Message;

import com.netease.jiu.data.AttentionFeed;
import com.netease.jiu.data.UserBean;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

class FollowThread extends Thread {
	final AttentionClickListener listener;
	private final UserBean user;
	private final int position;
	private final FansViewHolder holder;

	FollowThread(AttentionClickListener listener, UserBean user, int position,
			FansViewHolder holder) {
		this.listener = listener;
		this.user = user;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void run() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The path values are the current user's id and then the target's. The request code is 70,
		// while both unfollow threads use 71. The response lands in the adapter's shared
		// attentionFeed field.
		listener.adapter.attentionFeed = HttpUtils.postObject(
				AttentionFeed.class, listener.adapter.activity, params,
				70,
				new String[] { UserPrefs.getUserid(listener.adapter.activity),
						user.userId });
		CommonUtils.submitIfValid(listener.adapter.attentionFeed,
				listener.adapter.activity, listener.adapter,
				1, position + "");
		// A null feed or a result other than 1 leaves the row unchanged. When result is 1, data
		// must be present for attentionStatus to be read.
		if (listener.adapter.attentionFeed != null
				&& listener.adapter.attentionFeed.result == 1) {
			Message msg = listener.adapter.updateHandler.obtainMessage(0, holder);
			Bundle data = new Bundle();
			data.putInt("position", position);
			data.putInt("attentionStatus",
					listener.adapter.attentionFeed.data.attentionStatus);
			msg.setData(data);

			msg.what = 3;
			listener.adapter.updateHandler.sendMessage(msg);
		}

		listener.adapter.parentHandler.sendEmptyMessage(4);
	}

}
