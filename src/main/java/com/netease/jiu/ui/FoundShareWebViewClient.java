/*
 * Hides FoundShareWebviewActivity's progress dialog each time the WebView reports that a page has
 * finished loading.
 */
package com.netease.jiu.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class FoundShareWebViewClient extends WebViewClient {

    final FoundShareWebviewActivity activity;

    FoundShareWebViewClient(final FoundShareWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        activity.dismissProgressDialog();
    }

}
