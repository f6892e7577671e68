// Stand-in for the Yixin SDK's im.yixin.sdk.api.BaseYXEntryActivity (not served).
package im.yixin.sdk.api;

import android.app.Activity;
import android.os.Bundle;

/**
 * The screen Yixin answers through: the intent it was started with goes to the app's API, which
 * calls onReq or onResp.
 */
public abstract class BaseYXEntryActivity extends Activity implements IYXAPICallbackEventHandler {
	protected abstract IYXAPI getIYXAPI();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getIYXAPI().handleIntent(getIntent(), this);
	}
}
