/*
 * Background thread that posts an "add" request for one product, using the user id from UserPrefs,
 * and passes the response to CommonUtils.submitIfValid. When the response result is 1, it flips
 * the bean's favorite flag and adjusts its count. It then sends message 1 to the activity's
 * handler so the list can redraw.
 */
package com.netease.jiu.ui;

import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.data.ProductBean;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

class FavoriteToggleThread extends Thread {
  private final ProductBean bean;
  private final String[] params;
  final SearchProductListActivity activity;

  FavoriteToggleThread(SearchProductListActivity a,
      ProductBean productBean,
      String[] orderParams) {
    this.activity = a;
    this.bean = productBean;
    this.params = orderParams;
  }

  public void run() {
    HashMap<String, String> header = new HashMap<String, String>();
    AbstractFeed f = (AbstractFeed) HttpUtils
        .postObject(AbstractFeed.class, this.activity.activity, header,
            9, new String[] { "add",
                UserPrefs.getUserId(activity.activity),
                bean.productId + "" });
    // f is null when the request failed.
    if (f == null) {
      return;
    }
    CommonUtils.submitIfValid(f, activity.activity,
        activity,
        1, params[0]);
    // Only a result of 1 changes the bean, and a null isFavorite counts as not favourite.
    if (f.result == 1) {
      if (bean.isFavorite == null || bean.isFavorite == 0) {
        bean.isFavorite = 1;
        bean.favorite += 1;
      } else {
        bean.isFavorite = 0;
        // The count never drops below 0: a count of 1 or less becomes 0, and 5 becomes 4.
        bean.favorite = bean.favorite > 1 ? bean.favorite - 1 : 0;
      }
      this.activity.handler.sendEmptyMessage(1);
    }

  }
}
