// Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory and the WeChat client (not served).
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the WeChat API. WeChat counts as installed; each request sent is kept in sentRequests and
 * answered as WeChat does, by starting the app's wxapi.WXEntryActivity with the answer, which
 * handleIntent hands to the activity's onResp.
 */
public class WXAPIFactory {
	public static final List<BaseReq> sentRequests = new ArrayList<BaseReq>();

	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return true;
			}

			@Override
			public boolean isWXAppInstalled() {
				// Always true here; the real API checks whether the WeChat client is installed.
				return true;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				synchronized (sentRequests) {
					sentRequests.add(req);
				}
				Intent intent = new Intent();
				intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
				if (!(context instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				intent.putExtra("_wxapi_command_type", req.getType());
				intent.putExtra("_wxapi_baseresp_errcode", 0);
				context.startActivity(intent);
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent.getIntExtra("_wxapi_command_type", 0) != 2) {
					return false;
				}
				SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
				resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", 0);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
