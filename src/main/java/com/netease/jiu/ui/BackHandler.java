/*
 * Handler that passes messages whose what is 0 to the BackActivity's onHandlerMessage; any other
 * what value is ignored.
 */
package com.netease.jiu.ui;

import android.os.Handler;
import android.os.Message;

class BackHandler extends Handler {
  final BackActivity activity;

  BackHandler(BackActivity a) {
    this.activity = a;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
    case 0:
      this.activity.onHandlerMessage();
      break;
    }
  }
}
