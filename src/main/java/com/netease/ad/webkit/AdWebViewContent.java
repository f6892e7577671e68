/*
 * WebView for showing ad landing pages: the constructor stores the host Activity and listener,
 * then sets up the settings, the download listener and the two clients. host and listener must be
 * assigned before InitWebView, because setWebView passes them on to AdWebViewClient and
 * AdWebChromeClient. HTTP auth credentials are seeded from the device APN.
 */
package com.netease.ad.webkit;

import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.netease.ad.comm.net.Server;
import com.netease.ad.tool.DeviceInfo;

public class AdWebViewContent extends WebView {

	AdWebViewClient client;
	PageEventListener listener;
	private Activity host;
	
	public AdWebViewContent(Activity host, PageEventListener listener) {
		super(host);
		this.listener = listener;
		this.host = host;
		InitWebView();
	}

	private void InitWebView() {
		try {
			// Any exception here is ignored so the rest of the setup still runs.
			enablePlatformNotifications();
		} catch (Exception e) {
		}
		setWebView();
		setListener();
	}

	private void setListener() {
		try {
			this.setDownloadListener(new AdDownLoadListener());
		} catch (Exception e) {}
	}

	private void setWebView() {
		WebSettings webSettings = this.getSettings();
		// A cached copy is used whenever one exists, even if expired, and the network only
		// otherwise.
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webSettings.setAllowFileAccess(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setUseWideViewPort(true);
		
		webSettings.setLightTouchEnabled(true);
		webSettings.setSavePassword(true);
		
		DeviceInfo deviceInfo = DeviceInfo.getInstance();
		// On a WAP APN the proxy address and port are stored with an empty username and password;
		// otherwise an all-empty entry is stored.
		if (deviceInfo.isWapApn()) {
			Server proxyServer = deviceInfo.getApn().getProxyServer();
			setHttpAuthUsernamePassword(proxyServer.getAddress(),
					proxyServer.getPort() + "", "", "");
		} else {
			setHttpAuthUsernamePassword("", "", "", "");
		}
		
		client = new AdWebViewClient(host);
		client.setPageEventListener(listener);
		this.setWebViewClient(client);
		setWebChromeClient(new AdWebChromeClient(host));
	}

	/**
	 * Callback fired by AdWebViewClient each time a page finishes loading.
	 */
	public interface PageEventListener {
		public void onPageFinished();
	}

}
