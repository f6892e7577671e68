/*
 * Opens FriendActivity for a comment's author when clicked, passing the logged-in user's id as
 * fromid and the CommentBean's userId as toid.
 */
package com.netease.jiu.ui;

import android.content.Intent;
import android.view.View;

import com.netease.jiu.data.CommentBean;
import com.netease.jiu.util.UserPrefs;

class AbsCommentFriendClickListener implements View.OnClickListener {

	final AbsCommentActivity activity;

	private final CommentBean bean;

	AbsCommentFriendClickListener(AbsCommentActivity activity,
			CommentBean bean) {

		this.activity = activity;

		this.bean = bean;
	}

	@Override
	public void onClick(View view) {

		Intent intent = new Intent(activity.context, FriendActivity.class);

		intent.putExtra("fromid", UserPrefs.getUserId(activity.context));

		intent.putExtra("toid", bean.userId);

		activity.context.startActivity(intent);
	}
}
