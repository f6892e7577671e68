/*
 * Hides the owner's loading indicator once the WebView reports that a page has finished loading.
 */
package com.netease.jiu.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class SaleWebViewClient extends WebViewClient {
	final SaleShowActivity owner;

	SaleWebViewClient(SaleShowActivity owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		owner.hideLoading();
	};
}
