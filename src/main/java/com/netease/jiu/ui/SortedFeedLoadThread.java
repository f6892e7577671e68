/*
 * Background thread that fetches the sorted product feed and stores it in the activity's
 * secretFeed. It then sends message 0 to the activity's handler.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.SecretFeed;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;

class SortedFeedLoadThread extends Thread {
  final SearchTabClickListener listener;

  SortedFeedLoadThread(SearchTabClickListener l) {
    this.listener = l;
  }

  @Override
  public void run() {
    HashMap<String, String> header = new HashMap<String, String>();
    // When brandId is null the filter part is left out; otherwise it adds brandId, "Id=" and
    // flavorId. For example, brandId "brand", flavorId "12" and sortType 2 give
    // "...brandId=12&order=2", followed by the user parameter.
    this.listener.activity.secretFeed = (SecretFeed) HttpUtils
        .postObject(SecretFeed.class, this.listener.activity.activity,
            header, 49,
            new String[] { listener.activity.queryParams
                + (listener.activity.brandId == null ? ""
                    : listener.activity.brandId
                        + "Id="
                        + listener.activity.flavorId)
                + "&order="
                + listener.activity.sortType
                + listener.activity.getUserParam() });
    this.listener.activity.handler
        .sendEmptyMessage(0);
  }
}
