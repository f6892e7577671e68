/*
 * Fetches dealers for the activity's brandId and province on a background thread and stores the
 * reply in the activity's feed. It then sends message 0 so DealersHandler runs onRefreshComplete
 * on the main thread. The message goes out even for a null reply, so that step has to handle it.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.DealerFeed;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;

class LoadDealersThread extends Thread {
    final DealersActivity activity;

    LoadDealersThread(DealersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HashMap<String, String> fileMap = new HashMap<String, String>();
        activity.feed = HttpUtils.postObject(DealerFeed.class, activity,
                fileMap, 29, new String[] {
                        String.valueOf(activity.brandId),
                        activity.province });
        activity.handler.sendEmptyMessage(0);
    }
}
