// Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.BaseResp (not served).
package com.tencent.mm.sdk.openapi;

/**
 * WeChat's answer to a request: errCode 0 ok, -2 cancelled.
 */
public abstract class BaseResp {
	public int errCode;
}
