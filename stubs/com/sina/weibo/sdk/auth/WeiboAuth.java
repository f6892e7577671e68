// Stand-in for the Sina Weibo SDK's com.sina.weibo.sdk.auth.WeiboAuth (not served).
package com.sina.weibo.sdk.auth;

import android.content.Context;

/**
 * The app's Weibo registration: app key, redirect URL and the scope asked for.
 */
public class WeiboAuth {
	private final String appKey;

	/**
	 * Redirect URL and scope are dropped here, unlike the real SDK.
	 */
	public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
		this.appKey = appKey;
	}

	public String getAppKey() {
		return appKey;
	}
}
