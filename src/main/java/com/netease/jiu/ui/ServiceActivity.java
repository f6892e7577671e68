package com.netease.jiu.ui;

import android.os.Bundle;
import android.webkit.WebView;

import com.netease.jiu.R;

/**
 * The service terms, a page shipped with the app.
 */
public class ServiceActivity extends BaseTitleSwipActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moneyservice);
		showBackButton();
		setTitleText(R.string.my_service);
		WebView serviceWebView = (WebView) findViewById(R.id.moneybody);
		// The page loads from the APK's assets, so it shows without a network connection.
		serviceWebView.loadUrl("file:///android_asset/service.html");
	}
}
