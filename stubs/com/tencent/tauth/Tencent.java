// Stand-in for the QQ connect SDK's com.tencent.tauth.Tencent (not served).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Signs in to QQ: the app's QQ session gets an open id and a token made from the app id and a
 * counter, valid for 90 days, and the listener gets, on the main thread, the reply the QQ login
 * page gives (ret, openid, access_token, expires_in).
 */
public class Tencent {
	private static int count;
	private final QQAuth qqAuth;

	private Tencent(QQAuth qqAuth) {
		this.qqAuth = qqAuth;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(QQAuth.createInstance(appId, context));
	}

	public int loginWithOEM(Activity activity, String scope, final IUiListener listener, String registerChannel,
			String installChannel, String businessId) {
		QQToken token = qqAuth.getQQToken();
		synchronized (Tencent.class) {
			count++;
			token.setOpenId(token.getAppId() + "-openid-" + count);
			token.setAccessToken(token.getAppId() + "-token-" + count, "7776000");
		}
		final JSONObject response = new JSONObject();
		try {
			response.put("ret", 0);
			response.put("openid", token.getOpenId());
			response.put("access_token", token.getAccessToken());
			response.put("expires_in", 7776000);
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(response);
			}
		});
		return 0;
	}

	public void logout(Context context) {
		qqAuth.logout(context);
	}
}
