/*
 * Background thread that posts request 76 for the fromId/toId pair and passes the AbstractFeed to
 * CommonUtils.submitIfValid. On result 1, and only if a block status was loaded earlier, it
 * records isBlock = 1 and posts message 6. FriendMessageHandler then switches the menu to its
 * first item set.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;

class FriendUnblockThread extends Thread {

    final FriendActivity activity;

    FriendUnblockThread(final FriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final HashMap<String, String> params = new HashMap<String, String>();
        activity.secondaryFeed = HttpUtils.postObject(AbstractFeed.class,
                activity, params, 76, new String[] {activity.fromId,
                activity.toId});
        CommonUtils.submitIfValid(activity.secondaryFeed, activity.context,
                activity, 0);
        if (activity.secondaryFeed != null && activity.secondaryFeed.result == 1
                && activity.blockFeed != null && activity.blockFeed.data != null) {
            // Only when blockFeed.data is present, as with FriendBlockThread.
            activity.blockFeed.data.isBlock = 1;
            activity.handler.sendEmptyMessage(6);
        }
    }

}
