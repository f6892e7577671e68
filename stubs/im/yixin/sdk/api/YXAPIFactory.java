// Stand-in for the Yixin SDK's im.yixin.sdk.api.YXAPIFactory and the Yixin client (not served).
package im.yixin.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the Yixin API. Yixin counts as installed; each request sent is kept in sentRequests and
 * answered as Yixin does, by starting the app's yxapi.YXEntryActivity with the answer, which
 * handleIntent hands to the activity's onResp: a share is accepted, a sign-in is granted with an
 * authorisation code made from the app id, a counter and the account signed in to Yixin.
 */
public class YXAPIFactory {
	public static final List<BaseReq> sentRequests = new ArrayList<BaseReq>();
	/** The Yixin account signed in on this phone (a seeded yixinUsers accountId of the server stand-in). */
	public static String account = "880001";

	public static IYXAPI createYXAPI(final Context context, final String appId) {
		return new IYXAPI() {
			@Override
			public boolean registerApp() {
				return true;
			}

			@Override
			public boolean isYXAppInstalled() {
				// Always true here; the Yixin SDK checks that Yixin is installed.
				return true;
			}

			@Override
			public boolean sendRequest(BaseReq req) {
				int count;
				synchronized (sentRequests) {
					sentRequests.add(req);
					count = sentRequests.size();
				}
				Intent intent = new Intent();
				intent.setClassName(context.getPackageName(), context.getPackageName() + ".yxapi.YXEntryActivity");
				if (!(context instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				intent.putExtra("_yxapi_command_type", req.getType());
				intent.putExtra("_yxapi_baseresp_errcode", 0);
				intent.putExtra("_yxapi_baseresp_transaction", req.transaction);
				if (req instanceof SendAuthToYX.Req) {
					intent.putExtra("_yxapi_sendauth_resp_code", appId + "-code-" + count + "-" + account);
				}
				context.startActivity(intent);
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IYXAPICallbackEventHandler handler) {
				BaseResp resp;
				int type = intent.getIntExtra("_yxapi_command_type", 0);
				if (type == 1) {
					resp = new SendMessageToYX.Resp();
				} else if (type == 2) {
					SendAuthToYX.Resp authResp = new SendAuthToYX.Resp();
					authResp.code = intent.getStringExtra("_yxapi_sendauth_resp_code");
					resp = authResp;
				} else {
					return false;
				}
				resp.errCode = intent.getIntExtra("_yxapi_baseresp_errcode", 0);
				resp.transaction = intent.getStringExtra("_yxapi_baseresp_transaction");
				handler.onResp(resp);
				return true;
			}
		};
	}
}
