/*
 * Background thread that fetches the unfiltered product feed using queryParams plus the user
 * parameter and stores it in the activity's secretFeed. It then sends message 0 to the handler.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.SecretFeed;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;

class ProductFeedLoadThread extends Thread {
  final SearchProductListActivity activity;

  ProductFeedLoadThread(SearchProductListActivity mActivity) {
    activity = mActivity;
  }

  @Override
  public void run() {
    HashMap<String, String> header = new HashMap<String, String>();
    activity.secretFeed = HttpUtils.postObject(SecretFeed.class,
        activity.activity, header, 49,
        new String[] { activity.queryParams + activity.getUserParam() });
    activity.handler.sendEmptyMessage(0);
  }
}
