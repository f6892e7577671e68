package com.netease.jiu.ui;

import com.netease.jiu.R;
import com.netease.jiu.util.CommonUtils;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

/**
 * Result of the Weibo status upload. The answer may come off the UI thread, so the toast and the
 * onPrepareShare hook (which closes the composer) run on it.
 */
class WeiboRequestListener2 implements RequestListener {

	final ShareBaseActivity activity;

	WeiboRequestListener2(ShareBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(String response) {
		// Both results may arrive off the UI thread; toasts and the composer must be touched on
		// it.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CommonUtils.showToastResource(activity.activity, R.string.share_ok);
				// Only success calls onPrepareShare; a failure leaves the composer open.
				activity.onPrepareShare();
			}
		});
	}

	@Override
	public void onWeiboException(WeiboException e) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CommonUtils.showToastResource(activity.activity, R.string.share_error);
			}
		});
	}
}
