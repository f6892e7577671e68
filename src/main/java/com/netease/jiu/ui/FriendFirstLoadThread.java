/*
 * Background thread that loads the first page of a friend profile. It sends request 55 with
 * fromId, toId and an empty string in the slot FriendPageLoadThread fills with lastShareId, then
 * posts message 0 so the handler binds the data.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.FriendFeed;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;

class FriendFirstLoadThread extends Thread {

    final FriendActivity activity;

    FriendFirstLoadThread(final FriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final HashMap<String, String> params = new HashMap<String, String>();
        activity.friendFeed = HttpUtils.postObject(FriendFeed.class,
                activity, params, 55,
                new String[] {activity.fromId, activity.toId, ""});
        activity.handler.sendEmptyMessage(0);
    }

}
