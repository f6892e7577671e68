package com.netease.ad;

import android.app.Activity;
import android.os.Bundle;

import com.netease.ad.widget.AdWebView;

/**
 * The ad's landing screen: AdAction opens it with the page, picture, video or audio address in
 * the "url" extra (a picture also brings the ad's "id"), and it shows that address in a web view.
 */
public class AdActivity extends Activity {
	AdWebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new AdWebView(this);
		setContentView(webView);
		// The extra may be missing; the view then stays blank instead of loading a null address.
		String url = getIntent().getStringExtra("url");
		if (url != null) {
			webView.loadUrl(url);
		}
	}

	@Override
	public void onBackPressed() {
		// Back first walks the web view's own history, and the screen closes only when goBack
		// reports nothing to return to.
		if (!webView.goBack()) {
			super.onBackPressed();
		}
	}
}
