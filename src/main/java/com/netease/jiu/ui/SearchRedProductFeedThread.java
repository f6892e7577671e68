/*
 * Fetches search results on a worker thread. The request key joins the activity's query string,
 * the extra suffix and its user parameter; the parsed feed goes into productFeed and message 0 is
 * posted.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.SearchRedProductFeed;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;

class SearchRedProductFeedThread extends Thread {

    final SearchRedProductActivity activity;

    private final String extra;

    SearchRedProductFeedThread(SearchRedProductActivity act, String ext) {
        activity = act;
        extra = ext;
    }

    @Override
    public void run() {
        HashMap<String, String> postParams = new HashMap<String, String>();
        activity.productFeed = HttpUtils.postObject(SearchRedProductFeed.class, activity,
                postParams, 96, activity.queryParams + extra + activity.getUserParam());
        // Posted whatever postObject returned, so the handler reads productFeed as it is.
        activity.handler.sendEmptyMessage(0);
    }
}
