/*
 * Shows the web page whose URL arrives in the found_share extra, with JavaScript enabled and a
 * FoundShareWebViewClient built with this activity. onCreate sets the layout before initViews,
 * which looks up the views and loads the URL. The refresh button reloads the current page, and the
 * back key walks back through web history before it leaves the screen.
 */
package com.netease.jiu.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.netease.jiu.R;
import com.netease.jiu.data.SaleBean;

public class FoundShareWebviewActivity extends BaseTitleSwipActivity {
    private WebView webView;
    private ImageView leftButton;
    private ImageView rightButton;
    private ImageView refreshButton;
    private SaleBean sale = null;
    private String shareUrl = null;

    private Context context;

    private void initViews() {
    	hideRightButton();
    	showLeftButton();
        webView = (WebView) findViewById(R.id.webview);
        leftButton = (ImageView) findViewById(R.id.left);
        rightButton = (ImageView) findViewById(R.id.right);
        refreshButton = (ImageView) findViewById(R.id.refresh);
        refreshButton.setOnClickListener(this);
        webView.setWebViewClient(new FoundShareWebViewClient(this) );
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The URL is read and loaded only when the extras bundle is not empty.
        if (!getIntent().getExtras().isEmpty()) {
        	shareUrl = getIntent().getExtras().getString("found_share");
            loadShareUrl();
        }
    }
    
    private void reloadPage(){
        webView.reload();
    }

    /**
     * An empty or missing URL does nothing. Otherwise the URL itself becomes the title, the left
     * and right image views are hidden, and the loading view is shown after the load starts.
     */
    public void loadShareUrl() {
        if (!TextUtils.isEmpty(shareUrl)) {
            setTitleText(shareUrl);
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
            webView.reload();
            webView.loadUrl(shareUrl);
            showLoading();
        }
    }

    @Override
    public void onClick(View v) {
    	super.onClick(v);
        switch (v.getId()) {
	        case R.id.refresh:
	        	reloadPage();
	        	break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sale_show);
        context = this;
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
