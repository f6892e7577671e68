/*
 * Background thread that posts request 1 with no arguments and stores the HomeFeed on the
 * activity. It then posts message 0 whatever the outcome; HomeMessageHandler maps that code to
 * onFeedLoaded.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.HomeFeed;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;

/**
 * 加载主页面的功能.
 */
class HomeFeedLoadThread extends Thread {

    final HomeActivity activity;

    HomeFeedLoadThread(final HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        final HashMap<String, String> params = new HashMap<String, String>();
        activity.homeFeed = HttpUtils.postObject(HomeFeed.class,
                activity, params, 1, new String[0]);
        activity.handler.sendEmptyMessage(0);
    }

}
