/*
 * Handler that calls onBrandsLoaded on the activity for message 0, the message BrandListLoadThread
 * sends; other what values are ignored.
 */
package com.netease.jiu.ui;

import android.os.Handler;
import android.os.Message;

class RedBrandHandler extends Handler {
  final SearchRedBrandActivity activity;

  RedBrandHandler(SearchRedBrandActivity mActivity) {
    activity = mActivity;
  }

  public void handleMessage(Message msg) {
    switch (msg.what) {
    case 0:
      activity.onBrandsLoaded();
      break;
    }
  }
}
