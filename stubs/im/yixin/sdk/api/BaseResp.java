// Stand-in for the Yixin SDK's im.yixin.sdk.api.BaseResp (not served).
package im.yixin.sdk.api;

/**
 * Yixin's answer to a request: errCode 0 ok, -1 failed, -2 cancelled or refused.
 */
public abstract class BaseResp {
	public int errCode;
	public String errStr;
	public String transaction;

	public abstract int getType();
}
