/*
 * Provides the methods that JavaScript in the activities WebView can call: a login request and a
 * share request.
 */
package com.netease.jiu.ui;

import android.webkit.JavascriptInterface;

import com.netease.jiu.util.CommonUtils;

class DiscoverActivitiesBridge {

    final DiscoverActivitiesActivity activity;

    DiscoverActivitiesBridge(DiscoverActivitiesActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void clickOnLogin() {
        // accept() is called only when requireLoginForSubmit returns true for this context and
        // activity.
        if (CommonUtils.requireLoginForSubmit(activity.context, activity, 0)) {
            activity.accept();
        }
    }

    @JavascriptInterface
    public void clickOnShare() {
        // Showing a popup is UI work, so it is posted to the UI thread instead of being run on the
        // bridge thread.
        activity.runOnUiThread(new ShareRunnable(this));
    }
}
