// Stand-in for the Yixin SDK's im.yixin.sdk.api.IYXAPI (not served).
package im.yixin.sdk.api;

import android.content.Intent;

public interface IYXAPI {
	boolean registerApp();

	boolean isYXAppInstalled();

	boolean sendRequest(BaseReq req);

	boolean handleIntent(Intent intent, IYXAPICallbackEventHandler handler);
}
