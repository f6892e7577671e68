// Stand-in for the Yixin SDK's im.yixin.sdk.api.IYXAPICallbackEventHandler (not served).
package im.yixin.sdk.api;

public interface IYXAPICallbackEventHandler {
	void onReq(BaseReq req);

	void onResp(BaseResp resp);
}
