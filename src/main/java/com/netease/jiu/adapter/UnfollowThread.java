/*
 * Sends an unfollow request for a followed user off the UI thread, using code 71 with the current
 * and then the target user id. On result 1 it posts message 4 with the row position so
 * showAttention restores the follow style. parentHandler receives 4 whether or not the request
 * succeeds.
 */
package com.netease.jiu.adapter;

import android.os.Bundle;
import android.os.Message;

import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.data.UserBean;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

class UnfollowThread extends Thread {
	final AttentionClickListener listener;
	private final UserBean user;
	private final int position;
	private final FansViewHolder holder;

	UnfollowThread(AttentionClickListener listener, UserBean user,
			int position, FansViewHolder holder) {
		this.listener = listener;
		this.user = user;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void run() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		listener.adapter.abstractFeed = HttpUtils.postObject(AbstractFeed.class,
				listener.adapter.activity, params, 71,
				new String[] { UserPrefs.getUserid(listener.adapter.activity), user.userId });
		// The response goes through the adapter's abstractFeed field, which RemoveFollowThread
		// writes as well.
		CommonUtils.submitIfValid(listener.adapter.abstractFeed,
				listener.adapter.activity, listener.adapter,
				1, position + "");
		if (listener.adapter.abstractFeed != null
				&& listener.adapter.abstractFeed.result == 1) {

			Message msg = listener.adapter.updateHandler.obtainMessage(0, holder);
			Bundle data = new Bundle();
			data.putInt("position", position);
			msg.setData(data);

			msg.what = 4;
			listener.adapter.updateHandler.sendMessage(msg);
		}

		listener.adapter.parentHandler.sendEmptyMessage(4);
	}

}
