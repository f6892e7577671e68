/*
 * Background thread that fetches the next page of a friend profile with request 55, passing
 * activity.lastShareId as the third argument. It then posts message 7 so the handler appends the
 * new shares. The result overwrites activity.friendFeed, the same field the first-page load fills.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.FriendFeed;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;

class FriendPageLoadThread extends Thread {

    final FriendActivity activity;

    FriendPageLoadThread(final FriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final HashMap<String, String> params = new HashMap<String, String>();
        activity.friendFeed = HttpUtils.postObject(FriendFeed.class,
                activity, params, 55,
                new String[] {activity.fromId, activity.toId, activity.lastShareId});
        activity.handler.sendEmptyMessage(7);
    }

}
