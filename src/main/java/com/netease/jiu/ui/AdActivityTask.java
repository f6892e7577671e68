/*
 * Runnable whose run calls proceed on the AdActivity passed to its constructor.
 */
package com.netease.jiu.ui;

class AdActivityTask implements Runnable {

  final AdActivity activity;

  AdActivityTask(AdActivity adActivity) {
    this.activity = adActivity;
  }

  public void run() {
    activity.proceed();
  }
}
