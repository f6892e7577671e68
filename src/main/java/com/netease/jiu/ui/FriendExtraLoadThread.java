/*
 * Background thread that posts request 80 for the fromId/toId pair and passes the resulting
 * AbstractFeed to CommonUtils.submitIfValid. The feed goes into activity.secondaryFeed, the same
 * field the block and unblock threads write, and no handler message is posted.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;

class FriendExtraLoadThread extends Thread {

    final FriendActivity activity;

    FriendExtraLoadThread(final FriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final HashMap<String, String> params = new HashMap<String, String>();
        activity.secondaryFeed = HttpUtils.postObject(
                AbstractFeed.class, activity, params,
                80, new String[] {activity.fromId, activity.toId});
        CommonUtils.submitIfValid(activity.secondaryFeed, activity.context,
                activity, 0);
    }

}
