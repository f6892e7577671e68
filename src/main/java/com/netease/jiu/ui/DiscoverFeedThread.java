/*
 * Fetches the discover feed on a worker thread, stores it in activity.feed, and then signals
 * DiscoverHandler with message 0 so the UI thread can continue.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.DiscoverFeed;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;

class DiscoverFeedThread extends Thread {

    final DiscoverActivity activity;

    DiscoverFeedThread(DiscoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // No request parameters are needed, so both the map and the argument array are empty.
        HashMap<String, String> storeMap = new HashMap<String, String>();
        activity.feed =
                HttpUtils.postObject(DiscoverFeed.class, activity, storeMap,
                        87, new String[] {});
        // Sent even when the feed is null; onFeedLoaded must handle that.
        activity.handler.sendEmptyMessage(0);
    }
}
