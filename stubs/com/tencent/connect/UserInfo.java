// Stand-in for the QQ connect SDK's com.tencent.connect.UserInfo (not served).
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * get_user_info: the listener gets, on the main thread, the signed-in user (ret, nickname,
 * gender, figureurl, figureurl_qq_2), named after the open id.
 */
public class UserInfo {
	private final QQToken token;

	public UserInfo(Context context, QQToken token) {
		this.token = token;
	}

	public void getUserInfo(final IUiListener listener) {
		final JSONObject response = new JSONObject();
		try {
			response.put("ret", 0);
			response.put("nickname", "qq_" + token.getOpenId());
			response.put("gender", "男");
			response.put("figureurl", "");
			response.put("figureurl_qq_2", "");
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(response);
			}
		});
	}
}
