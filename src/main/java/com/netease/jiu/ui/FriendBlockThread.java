/*
 * Background thread that posts request 77 for the fromId/toId pair and passes the AbstractFeed to
 * CommonUtils.submitIfValid. On result 1 it records isBlock = 0 in the cached block status and
 * posts message 6 so the menu is rebuilt.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;

class FriendBlockThread extends Thread {

    final FriendActivity activity;

    FriendBlockThread(final FriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final HashMap<String, String> params = new HashMap<String, String>();
        activity.secondaryFeed = HttpUtils.postObject(AbstractFeed.class,
                activity, params, 77, new String[] {activity.fromId,
                activity.toId});
        CommonUtils.submitIfValid(activity.secondaryFeed, activity.context,
                activity, 0);
        // On any other result no message is posted, so the menu keeps its current items.
        if (activity.secondaryFeed != null && activity.secondaryFeed.result == 1) {
            activity.blockFeed.data.isBlock = 0;
            activity.handler.sendEmptyMessage(6);
        }
    }

}
