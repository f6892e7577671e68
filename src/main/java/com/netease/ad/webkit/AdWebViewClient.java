/*
 * Keeps all navigation inside the same WebView and shows loading state through the host Activity's
 * indeterminate progress indicator, turning it on when a page starts and off when it finishes, at
 * which point an optional PageEventListener is told. Loading stops on errors, and SSL errors
 * cancel the request.
 */
package com.netease.ad.webkit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.netease.ad.widget.AdWebView;

public class AdWebViewClient extends WebViewClient {

	final Activity host;
	AdWebViewContent.PageEventListener pageEvent;
	private Context context;

	public AdWebViewClient(Context context) {
		this.context = context;
		// The context must be an Activity, or this cast throws ClassCastException.
		host = (Activity) this.context;
	}

	public void onPageFinished(WebView view, String url) {
		host.setProgressBarIndeterminateVisibility(false);
		super.onPageFinished(view, url);
		// The listener is optional; it is set through setPageEventListener and may still be null
		// here.
		if (pageEvent != null) {
			pageEvent.onPageFinished();
		}
	}

	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		AdWebView.setBackKeyDoubleON();
		host.setProgressBarIndeterminateVisibility(true);
		super.onPageStarted(view, url, favicon);
	}

	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		view.stopLoading();
	}

	public void onReceivedHttpAuthRequest(WebView view,
			HttpAuthHandler handler, String host, String realm) {
		super.onReceivedHttpAuthRequest(view, handler, host, realm);
	}

	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Cancelling means a page with a certificate error is never loaded.
		handler.cancel();
	}

	public void setPageEventListener(AdWebViewContent.PageEventListener listener) {
		this.pageEvent = listener;
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true keeps link clicks in this view instead of
		// handing them to another app.
		view.loadUrl(url);
		return true;
	}

}
