/*
 * Shows the coin help page, bundled in the app's assets, in a WebView under a title and a back
 * button.
 */
package com.netease.jiu.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.netease.jiu.R;
import com.netease.jiu.util.AppState;

public class MyMoneyDetailActivity extends BaseTitleSwipActivity {

	private String tag = "myMoneyDetailActivity";
	private Context context = null;
	private WebView detailWebView;

	private void initView() {		
		setTitleText(R.string.money_detail);		
		showBackButton();
		
		detailWebView = (WebView) findViewById(R.id.moneybody);
		// The page loads only when AppState.userIdentity is set; otherwise the WebView stays
		// empty.
		if (AppState.userIdentity!=null){
			detailWebView.loadUrl("file:///android_asset/jiuCoinHelp.html");
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moneyservice);
		context = this;
		initView();
	}
}
