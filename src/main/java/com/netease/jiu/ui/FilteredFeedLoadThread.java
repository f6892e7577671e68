/*
 * Background thread that fetches the product feed for the filter chosen in FilterSelectListener
 * and stores it in the activity's secretFeed. It then sends message 0 to the activity's handler.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.SecretFeed;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;

class FilteredFeedLoadThread extends Thread {
  final FilterSelectListener listener;

  FilteredFeedLoadThread(FilterSelectListener l) {
    this.listener = l;
  }

  @Override
  public void run() {
    HashMap<String, String> header = new HashMap<String, String>();
    // The query joins queryParams, sortOrder, "Id=", flavorId and the user parameter; for example,
    // sortOrder "brand" with flavorId "12" adds "brandId=12".
    this.listener.listener.activity.secretFeed = (SecretFeed) HttpUtils
        .postObject(SecretFeed.class, this.listener.listener.activity.activity,
            header, 49,
            new String[] { listener.listener.activity.queryParams
                + listener.listener.activity.sortOrder
                + "Id="
                + listener.listener.activity.flavorId
                + this.listener.listener.activity.getUserParam() });
    this.listener.listener.activity.handler.sendEmptyMessage(0);
  }
}
