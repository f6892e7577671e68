/*
 * Background thread that loads the friend feed for one hot user with request 55, sending the
 * logged-in user id, that user's id and an empty third argument. It then saves the user id in
 * activity.sourceText and sets activity.flag, which lets HomeFriendRefreshThread repeat the same
 * request later. Finally it posts code 104 so the handler syncs the follow state.
 */
package com.netease.jiu.ui;

import android.os.Handler;

import com.netease.jiu.data.FriendFeed;
import com.netease.jiu.data.UserBean;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

class HomeFriendFeedThread extends Thread {

    final HomeActivity activity;
    private final UserBean user;
    private final Handler handler;

    HomeFriendFeedThread(final HomeActivity activity, final UserBean user,
                         final Handler handler) {
        super();
        this.activity = activity;
        this.user = user;
        this.handler = handler;
    }

    @Override
    public void run() {
        final HashMap<String, String> params = new HashMap<String, String>();
        activity.friendFeed = HttpUtils.postObject(FriendFeed.class,
                activity, params, 55,
                new String[] {UserPrefs.getUserId(activity.activity), user.userId, ""});
        activity.sourceText = user.userId;
        activity.flag= true;
        handler.sendEmptyMessage(104);
    }

}
