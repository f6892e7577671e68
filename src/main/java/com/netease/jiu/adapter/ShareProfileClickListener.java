/*
 * Opens FriendActivity for a share's author when the avatar is tapped, with the current user's id
 * as fromid and the share's userId as toid. The share is the one bound when the listener was
 * created.
 */
package com.netease.jiu.adapter;

import android.content.Intent;
import android.view.View;

import com.netease.jiu.data.ShareBean;
import com.netease.jiu.ui.FriendActivity;
import com.netease.jiu.util.UserPrefs;

class ShareProfileClickListener implements View.OnClickListener {

	final ShareHandler handler;
	private final ShareBean share;

	ShareProfileClickListener(ShareHandler handler, ShareBean share) {
		this.handler = handler;
		this.share = share;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(handler.shareAdapter.activity,
				FriendActivity.class);
		intent.putExtra("fromid", UserPrefs.getUserId(handler.shareAdapter.activity));
		intent.putExtra("toid", share.userId);
		handler.shareAdapter.activity.startActivity(intent);
	}

}
