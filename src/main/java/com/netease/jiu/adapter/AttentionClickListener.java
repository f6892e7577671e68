/*
 * Handles a tap on a fan row's attention button. Once the login check passes, it chooses a request
 * thread from the user's attention status and sends 3 to the adapter's parent handler before
 * starting it.
 */
package com.netease.jiu.adapter;

import android.view.View;

import com.netease.jiu.data.UserBean;
import com.netease.jiu.util.CommonUtils;

class AttentionClickListener implements View.OnClickListener {

	final FansAdapter adapter;
	private final int position;
	private final UserBean user;
	private final FansViewHolder holder;

	AttentionClickListener(FansAdapter adapter, int position, UserBean user,
			FansViewHolder holder) {
		this.adapter = adapter;
		this.position = position;
		this.user = user;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {

		// The adapter goes in as the callback and the row position as text. Nothing happens unless
		// this returns true.
		if (CommonUtils.requireLoginForSubmit(adapter.activity, adapter,
				1, position + "")) {
			// A status other than 0, 1 or 2 does nothing, and no message 3 is sent.
			switch (user.isAttentioned) {// 0-未关注；1-已关注；2--互相关注
			case 0:
				adapter.parentHandler.sendEmptyMessage(3);
				new FollowThread(this, user, position, holder).start();
				break;
			case 1:
				adapter.parentHandler.sendEmptyMessage(3);
				new UnfollowThread(this, user, position, holder).start();
				break;
			case 2:
				adapter.parentHandler.sendEmptyMessage(3);
				new RemoveFollowThread(this, user, position, holder).start();
				break;
			}
		}
	}

}
