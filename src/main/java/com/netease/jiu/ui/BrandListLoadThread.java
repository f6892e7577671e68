/*
 * Background thread that requests a BrandListFeed through HttpUtils.postObject and stores the
 * result in the SearchRedBrandActivity's brandFeed. It then sends message 0 to the activity's
 * handler.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.BrandListFeed;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;

class BrandListLoadThread extends Thread {
  final SearchRedBrandActivity activity;

  BrandListLoadThread(SearchRedBrandActivity mActivity) {
    activity = mActivity;
  }

  @Override
  public void run() {
    HashMap<String, String> header = new HashMap<String, String>();
    activity.brandFeed = (BrandListFeed) HttpUtils
        .postObject(BrandListFeed.class, activity, header,
            95, new String[] {});
    // The message is sent whatever brandFeed now holds, so the receiving side runs after every
    // attempt.
    activity.handler.sendEmptyMessage(0);
  }
}
