/*
 * Shows an event page in a WebView, with sharing from the base class. initViews sets
 * AppState.pendingRequests, installs the web client and enables JavaScript. When the intent has
 * extras, it picks the "discover_activitiesUrl" extra or a default built from the server property,
 * and loadActivityUrl loads it and fills the share fields. Page scripts reach
 * DiscoverActivitiesBridge, accept posts LoginSuccessScriptRunnable to a handler, the right button
 * opens the share popup, refresh reloads, and Back walks the web history before leaving.
 */
package com.netease.jiu.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.netease.jiu.R;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.ValueCallback;

public class DiscoverActivitiesActivity extends ShareBaseActivity implements
        ValueCallback {

    private String tag2 = "discoverActivitiesActivity";

    Context context = null;
    
    WebView webView;
    
    private ImageView backButton;
    
    private ImageView closeButton;

    private ImageView refreshButton;

    private String url = null;

    private Handler handler = new Handler();

    @SuppressLint("JavascriptInterface")
    private void initViews() {
    	showRightIcon(R.drawable.sale_share);
      	webView = (WebView) findViewById(R.id.webview);
    	backButton = (ImageView) findViewById(R.id.left);
    	closeButton = (ImageView) findViewById(R.id.right);
        refreshButton = (ImageView) findViewById(R.id.refresh);
        refreshButton.setOnClickListener(this);
        
        AppState.pendingRequests = 3;
       
        
        webView.setWebViewClient(new ActivitiesWebViewClient(this));
        webView.getSettings().setJavaScriptEnabled(true);

        // getExtras() is used without a null check, so the screen must be started with extras;
        // with an empty bundle nothing loads.
        if (!getIntent().getExtras().isEmpty()) {
            String domain;
            if (!TextUtils.isEmpty(getIntent().getExtras().getString(
                    "discover_activitiesUrl"))) {
                domain = getIntent().getExtras().getString(
                        "discover_activitiesUrl");
            } else {
                // The default takes the "jiu.server" system property, with a built-in fallback
                // host, and appends a fixed page path.
                domain = System.getProperty("jiu.server", "http://www.sample.example/") + "app/trial/curr.html";
            }
            url = domain;
            setEncodedContent(url);
            loadActivityUrl();

        }

        // Page scripts use the object name "activities" to call the bridge.
        webView.addJavascriptInterface(new DiscoverActivitiesBridge(this),
                "activities");
        webView.setWebChromeClient(new AutoConfirmChromeClient(this));
    }

    /**
     * Only reloads the current page; the refresh button is wired to it.
     */
    private void shareToWeibo() {
        webView.reload();
    }

    /*
     * 跳转到活动页面.
     */
    public void loadActivityUrl() {

    	// With a URL set, both navigation images are hidden, the title comes from the
    	// "discover_activitiesName" extra, and the inherited share fields (shareUrl, content,
    	// title, imageUrl) are filled so showSharePopup can use them.
    	if (!TextUtils.isEmpty(url)) {
    		backButton.setVisibility(View.GONE);
        	closeButton.setVisibility(View.GONE);
        	setTitleText(getIntent().getExtras().getString("discover_activitiesName"));

            webView.reload();
            webView.loadUrl(url);
            showDownloading();
            shareUrl = url;
            content = getIntent().getExtras().getString("discover_activitiesName");
            title = "最新活动";
            imageUrl = getIntent().getExtras().getString("discover_activitiesImg");
        }
        
    }

    @Override
    public void accept(final String... args) {
        // The handler was created with the activity, so the runnable runs on the UI thread
        // whatever thread calls accept.
        handler.post(new LoginSuccessScriptRunnable(this));
    }

    @Override
    public void onClick(final View view) {
    	super.onClick(view);
        switch (view.getId()) {
        case R.id.right_btn:
        	showSharePopup(webView, false);
        	break;
        case R.id.refresh:
        	shareToWeibo();
        	break;
        default:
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
        // Back steps through the WebView's history first and only reaches the activity's default
        // handling when there is no history left.
        if ((webView.canGoBack()) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
