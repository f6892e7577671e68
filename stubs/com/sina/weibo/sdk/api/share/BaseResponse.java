// Stand-in for the Sina Weibo SDK's com.sina.weibo.sdk.api.share.BaseResponse (not served).
package com.sina.weibo.sdk.api.share;

/**
 * The Weibo client's answer to a share: errCode 0 ok, 1 cancelled, 2 failed.
 */
public class BaseResponse {
	public int errCode;
}
