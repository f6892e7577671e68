/*
 * Fetches details for the activity's brandId on a background thread and stores the reply in the
 * activity's feed. It then sends message 0 so BrandDetailHandler binds the data on the main
 * thread; the message is sent even when the reply is null.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.HomeFeed;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;

class BrandDetailLoader extends Thread {
    final BrandDetailActivity activity;

    BrandDetailLoader(BrandDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        HashMap<String, String> fileMap = new HashMap<String, String>();
        activity.feed = HttpUtils.postObject(HomeFeed.class, activity,
                fileMap, 28,
                new String[] { String.valueOf(activity.brandId) });
        activity.handler.sendEmptyMessage(0);
    }
}
