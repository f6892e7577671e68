// Stand-in for the Sina Weibo SDK's com.sina.weibo.sdk.openapi.UsersAPI (not served).
package com.sina.weibo.sdk.openapi;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * users/show: answers, on a worker thread, with the signed-in user, named after the uid.
 */
public class UsersAPI {
	/**
	 * Token ignored here, unlike the real API, which sends it.
	 */
	public UsersAPI(Oauth2AccessToken accessToken) {
	}

	public void show(final long uid, final RequestListener listener) {
		new Thread() {
			@Override
			public void run() {
				JSONObject user = new JSONObject();
				try {
					user.put("id", uid);
					user.put("name", "weibo_" + uid);
					user.put("avatar_hd", "");
				} catch (JSONException e) {
					throw new RuntimeException(e);
				}
				listener.onComplete(user.toString());
			}
		}.start();
	}
}
