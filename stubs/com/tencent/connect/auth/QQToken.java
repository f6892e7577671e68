// Stand-in for the QQ connect SDK's com.tencent.connect.auth.QQToken (not served).
package com.tencent.connect.auth;

/**
 * The app's QQ session: one per app id, shared by its Tencent and QQAuth instances. The lifetime
 * it is given in seconds is kept as an absolute expiry time.
 */
public class QQToken {
	private final String appId;
	private String accessToken;
	private String openId;
	private long expireTime;

	public QQToken(String appId) {
		this.appId = appId;
	}

	public String getAppId() {
		return appId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public void setAccessToken(String accessToken, String expiresIn) {
		this.accessToken = accessToken;
		expireTime = expiresIn == null ? 0 : System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
	}

	public boolean isSessionValid() {
		return accessToken != null && System.currentTimeMillis() < expireTime;
	}
}
