/*
 * Background thread that repeats friend-feed request 55 for the user id saved in
 * activity.sourceText and posts code 104 to activity.hotUserHandler. It does nothing until
 * HomeFriendFeedThread has set activity.flag, so it needs that thread to run first.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.FriendFeed;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

class HomeFriendRefreshThread extends Thread {

    final HomeActivity activity;

    HomeFriendRefreshThread(final HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.flag) {
            final HashMap<String, String> params = new HashMap<String, String>();
            activity.friendFeed = HttpUtils.postObject(FriendFeed.class,
                    activity, params, 55,
                    new String[] {UserPrefs.getUserId(activity.activity), activity.sourceText, ""});
            activity.hotUserHandler.sendEmptyMessage(104);
        }
    }

}
