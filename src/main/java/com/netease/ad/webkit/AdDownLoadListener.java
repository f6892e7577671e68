/*
 * Handles file downloads started in a WebView. Each download shows a toast and passes the URL,
 * user agent, content disposition, MIME type and length to an AdDownLoadRequester. When the
 * requester reports success with a file, the file is opened in a viewer for the reported MIME
 * type. Any other result shows a failure toast.
 */
package com.netease.ad.webkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.widget.Toast;

import com.netease.ad.AdManager;
import com.netease.ad.net.AdDownLoadRequester;
import com.netease.ad.net.IAdResponseListener;
import com.netease.ad.response.AdResponse;
import com.netease.ad.response.DownLoadResponse;

public class AdDownLoadListener implements DownloadListener {

	/**
	 * Context for all toasts and for launching the viewer, read once from the AdManager singleton
	 * when the listener is built.
	 */
	Context host;
	
	
	public AdDownLoadListener(){
		host = AdManager.getInstance().getContent();
	}

	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, final String mimetype, long contentLength) {
		Toast.makeText(host, "开始下载", 600).show();

		AdDownLoadRequester adDownLoadRequester = new AdDownLoadRequester(url,
				userAgent, contentDisposition, mimetype, contentLength);
		adDownLoadRequester.StartRequest(new IAdResponseListener() {
			@Override
			public void OnAdRequestComplete(AdResponse adResponse) {
				// Only a result code of 0 counts as success, and only then is the response cast to
				// DownLoadResponse.
				if (adResponse.iResult == 0) {
					DownLoadResponse downLoadResponse = (DownLoadResponse) adResponse;
					// A success with a null file does nothing: no toast and no viewer.
					if (downLoadResponse.file != null) {//打开
						Toast.makeText(host, "下载完成", 600).show();
						Intent intent = new Intent();   
						// NEW_TASK lets startActivity run from a context that may not be an
						// Activity.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);   
						intent.setAction(android.content.Intent.ACTION_VIEW);   
						// mimetype is declared final so this callback can capture it.
						intent.setDataAndType(Uri.fromFile(downLoadResponse.file),    
						 mimetype);  
						host.startActivity(intent);   
					}
				} else {
					Toast.makeText(host, "下载失败", 600).show();
				}
			}
		});

	}

}
