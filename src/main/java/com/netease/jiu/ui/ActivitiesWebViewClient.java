/*
 * Hides the progress indicator of a DiscoverActivitiesActivity each time its WebView reports that
 * a page has finished loading.
 */
package com.netease.jiu.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ActivitiesWebViewClient extends WebViewClient {

    final DiscoverActivitiesActivity activity;

    ActivitiesWebViewClient(DiscoverActivitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // WebView calls this callback on the UI thread, so the indicator can be touched here
        // directly.
        activity.hideProgress();
    }

}
