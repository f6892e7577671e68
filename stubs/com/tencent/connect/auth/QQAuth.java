// Stand-in for the QQ connect SDK's com.tencent.connect.auth.QQAuth (not served).
package com.tencent.connect.auth;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's QQ session for an app id; Tencent's login fills it, logout empties it.
 */
public class QQAuth {
	private static final Map<String, QQToken> tokens = new HashMap<String, QQToken>();
	private final QQToken token;

	private QQAuth(QQToken token) {
		this.token = token;
	}

	public static synchronized QQAuth createInstance(String appId, Context context) {
		QQToken token = tokens.get(appId);
		if (token == null) {
			token = new QQToken(appId);
			tokens.put(appId, token);
		}
		return new QQAuth(token);
	}

	public boolean isSessionValid() {
		return token.isSessionValid();
	}

	public QQToken getQQToken() {
		return token;
	}

	public void logout(Context context) {
		token.setAccessToken(null, null);
		token.setOpenId(null);
	}
}
