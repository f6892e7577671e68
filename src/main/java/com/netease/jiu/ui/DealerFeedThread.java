/*
 * Loads the dealer feed for a DealersActivity on a worker thread. It stores the result in
 * activity.feed and then signals the activity's handler with message 2.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.DealerFeed;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;

class DealerFeedThread extends Thread {

    final DealersActivity activity;

    DealerFeedThread(DealersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The map is empty because this request carries all of its values in the argument array.
        HashMap<String, String> storeMap = new HashMap<String, String>();
        // The brand id and province are read when the thread runs, so they must be set before
        // start(). The result may be null, and message 2 is sent in either case.
        activity.feed =
                HttpUtils.postObject(DealerFeed.class, activity, storeMap,
                        29,
                        new String[] { String.valueOf(activity.brandId),
                                activity.province });
        activity.handler.sendEmptyMessage(2);
    }
}
