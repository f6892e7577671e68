// Stand-in for the Yixin SDK's im.yixin.sdk.api.BaseReq (not served).
package im.yixin.sdk.api;

public abstract class BaseReq {
	public String transaction;

	public abstract int getType();
}
