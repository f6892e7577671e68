// Stand-in for the Sina Weibo SDK's com.sina.weibo.sdk.net.RequestListener (not served).
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Gets a Weibo open API reply (JSON text) on the request's worker thread.
 */
public interface RequestListener {
	void onComplete(String response);

	void onWeiboException(WeiboException e);
}
