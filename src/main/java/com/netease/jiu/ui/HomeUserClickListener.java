/*
 * Click listener that opens FriendActivity for the captured user, putting the logged-in user's id
 * in the fromid extra and that user's id in the toid extra.
 */
package com.netease.jiu.ui;

import android.content.Intent;
import android.view.View;

import com.netease.jiu.data.UserBean;
import com.netease.jiu.util.UserPrefs;

class HomeUserClickListener implements View.OnClickListener {

    final HomeActivity activity;
    private final UserBean user;

    HomeUserClickListener(final HomeActivity activity, final UserBean user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onClick(final View v) {
        Intent intent = new Intent(activity.activity, FriendActivity.class);
        intent.putExtra("fromid", UserPrefs.getUserId(activity.activity));
        intent.putExtra("toid", user.userId);
        activity.startActivity(intent);
    }

}
