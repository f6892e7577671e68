/*
 * Shows the share popup of DiscoverActivitiesActivity, anchored to its WebView, on the thread it
 * is run on.
 */
package com.netease.jiu.ui;

class ShareRunnable implements Runnable {

    final DiscoverActivitiesBridge owner;

    ShareRunnable(DiscoverActivitiesBridge owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The bridge posts this with runOnUiThread.
        owner.activity.showSharePopup(owner.activity.webView, false);
    }

}
