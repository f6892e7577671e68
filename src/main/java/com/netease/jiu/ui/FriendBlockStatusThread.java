/*
 * Background thread that posts request 78 for the fromId/toId pair, stores the BlockFeed on the
 * activity, and then posts message 6 so the handler rebuilds the menu. Message 6 is sent even when
 * no feed comes back, and the handler then picks the not-blocked menu items.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.BlockFeed;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;

class FriendBlockStatusThread extends Thread {

    final FriendActivity activity;

    FriendBlockStatusThread(final FriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final HashMap<String, String> params = new HashMap<String, String>();
        activity.blockFeed = HttpUtils.postObject(BlockFeed.class, activity,
                params, 78, new String[] {activity.fromId, activity.toId});
        activity.handler.sendEmptyMessage(6);
    }

}
