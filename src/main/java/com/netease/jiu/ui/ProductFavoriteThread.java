/*
 * Sends the favorite request for one product on a worker thread and hands the reply to
 * CommonUtils.submitIfValid with the row position. On result 1 it flips the bean's favorite flag,
 * adjusts its fan count and posts message 1 so the list is redrawn.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.data.SearchRedProductBean;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

class ProductFavoriteThread extends Thread {

    final SearchRedProductActivity activity;

    private final SearchRedProductBean bean;

    private final String[] urlParams;

    ProductFavoriteThread(SearchRedProductActivity act, SearchRedProductBean b, String[] params) {
        activity = act;
        bean = b;
        urlParams = params;
    }

    @Override
    public void run() {
        HashMap<String, String> postParams = new HashMap<String, String>();
        AbstractFeed feed = HttpUtils.postObject(AbstractFeed.class, activity, postParams,
                9, "add", UserPrefs.getUserId(activity), bean.productId + "");

        // Called with every reply, null included, before the result check below.
        CommonUtils.submitIfValid(feed, activity, activity, 1, urlParams[0]);

        if (feed != null && feed.result == 1) {
            // Toggle the favorite state and keep the fan count in step.
            if (bean.isFavorite == null || bean.isFavorite == 0) {
                // A null flag counts as not yet favorited, so the first success sets it to 1 and
                // adds one fan.
                bean.isFavorite = 1;
                bean.favorite++;
            } else {
                bean.isFavorite = 0;
                // The count never goes below zero: 5 becomes 4, while 1 or 0 becomes 0.
                bean.favorite = bean.favorite > 1 ? bean.favorite - 1 : 0;
            }

            // The bean is changed on this worker thread; the message lets the handler's thread
            // redraw the rows.
            activity.handler.sendEmptyMessage(1);
        }
    }
}
