// Stand-in for the Sina Weibo SDK's com.sina.weibo.sdk.auth.sso.SsoHandler (not served).
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

/**
 * Signs in as the web authorisation does when no Weibo client is installed: the listener gets, on
 * the main thread, a uid and a token made from the app key and a counter, valid for a day.
 */
public class SsoHandler {
	private static int count;
	private final WeiboAuth weiboAuth;

	public SsoHandler(Activity activity, WeiboAuth weiboAuth) {
		this.weiboAuth = weiboAuth;
	}

	public void authorize(final WeiboAuthListener listener) {
		final Bundle values = new Bundle();
		synchronized (SsoHandler.class) {
			count++;
			values.putString("uid", String.valueOf(1000000 + count));
			values.putString("access_token", weiboAuth.getAppKey() + "-token-" + count);
		}
		values.putString("expires_in", "86400");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(values);
			}
		});
	}

	/**
	 * Only the Weibo client answers through activity results, and there is none.
	 */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
