/*
 * Handler that calls onFilterLoaded on the activity for message 0, which RedFilterLoadThread
 * sends; other what values are ignored.
 */
package com.netease.jiu.ui;

import android.os.Handler;
import android.os.Message;

class RedFilterHandler extends Handler {

  final SearchRedFilterActivity activity;

  RedFilterHandler(SearchRedFilterActivity mActivity) {
    activity = mActivity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
    case 0:
      activity.onFilterLoaded();
      break;
    }
  }
}
