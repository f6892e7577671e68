/*
 * Handler for the red product screen. Message 0 runs onProductsLoaded, message 1 only redraws the
 * list through notifyDataSetChanged, and other values are ignored.
 */
package com.netease.jiu.ui;

import android.os.Handler;
import android.os.Message;

class RedProductHandler extends Handler {
  final SearchRedProductActivity activity;

  RedProductHandler(SearchRedProductActivity mActivity) {
    activity = mActivity;
  }

  public void handleMessage(Message msg) {
    switch (msg.what) {
    case 0:
      activity.onProductsLoaded();
      break;
    case 1:
      activity.adapter.notifyDataSetChanged();
      break;
    }
  }
}
