/*
 * Forwards page load progress and the page title from the WebView to the host Activity, and
 * declines requests from pages to open new windows.
 */
package com.netease.ad.webkit;

import android.app.Activity;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;

public class AdWebChromeClient extends WebChromeClient {

	private Activity host;
	public AdWebChromeClient(Activity host) {
		this.host = host;
	}
	
	@Override
	public boolean onCreateWindow(WebView view, boolean isDialog,
			boolean isUserGesture, Message resultMsg) {
		super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
		// Returning false tells the WebView no new window was created, so pop-up requests are
		// dropped.
		return false;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		// WebView reports 0 to 100 while Activity.setProgress takes 0 to 10000, so 50 becomes
		// 5000.
		host.setProgress(newProgress * 100);
	}
	
	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		host.setTitle(title);
	}
	
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);

}
