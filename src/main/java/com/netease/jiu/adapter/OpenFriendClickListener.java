/*
 * Opens FriendActivity for a tapped fan row, passing the current user's id as fromid and the row
 * user's id as toid. The user is the one captured at bind time.
 */
package com.netease.jiu.adapter;

import android.content.Intent;
import android.view.View;

import com.netease.jiu.data.UserBean;
import com.netease.jiu.ui.FriendActivity;
import com.netease.jiu.util.UserPrefs;

class OpenFriendClickListener implements View.OnClickListener {

	final FansAdapter adapter;
	private final UserBean user;

	OpenFriendClickListener(FansAdapter adapter, UserBean user) {
		this.adapter = adapter;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, FriendActivity.class);
		intent.putExtra("fromid", UserPrefs.getUserId(adapter.activity));
		intent.putExtra("toid", user.userId);
		adapter.activity.startActivity(intent);
	}

}
