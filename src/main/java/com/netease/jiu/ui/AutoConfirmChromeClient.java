/*
 * Handles JavaScript alerts for the WebView of a DiscoverActivitiesActivity by confirming each
 * alert at once.
 */
package com.netease.jiu.ui;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AutoConfirmChromeClient extends WebChromeClient {

    final DiscoverActivitiesActivity activity;

    AutoConfirmChromeClient(DiscoverActivitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message,
            JsResult result) {
        // Confirming the JsResult lets the page's script resume without waiting for the user. The
        // call is then passed on to the default WebChromeClient handling.
        result.confirm();
        return super.onJsAlert(view, url, message, result);
    }
}
