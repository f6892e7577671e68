/*
 * Background thread that fetches a SearchRedFilterFeed and stores it in the activity's filterFeed.
 * It then sends message 0 to the activity's handler, which leads to onFilterLoaded.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.SearchRedFilterFeed;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;

class RedFilterLoadThread extends Thread {
  final SearchRedFilterActivity activity;

  RedFilterLoadThread(SearchRedFilterActivity mActivity) {
    activity = mActivity;
  }

  @Override
  public void run() {
    HashMap<String, String> header = new HashMap<String, String>();
    activity.filterFeed = (SearchRedFilterFeed) HttpUtils
        .postObject(SearchRedFilterFeed.class, activity, header,
            97, new String[] {});
    activity.handler.sendEmptyMessage(0);
  }
}
