/*
 * Stores a QQ login's openid, expiry and token under three UserPrefs keys, but only when the user
 * is non-null and all three values are usable.
 */
package com.netease.jiu.open;

import android.content.Context;
import android.text.TextUtils;

import com.netease.jiu.util.UserPrefs;
import com.netease.jiu.data.UserBean;

public class QqLoginStore {
	public void saveQqLogin(Context context, UserBean user) {
		if (user != null) {
			String openid = user.openid;
			Long expiresIn = user.expiresIn;
			String token = user.token;
			// expiresIn is a boxed Long, so a null value throws on unboxing instead of being
			// skipped.
			if (!TextUtils.isEmpty(openid) && expiresIn > 0 && !TextUtils.isEmpty(token)) {
				UserPrefs.saveString(context, "qq_openid_key", openid);
				UserPrefs.saveLong(context, "qq_expiresIn_key", expiresIn);
				UserPrefs.saveString(context, "qq_access_token_key", token);
			}
		}
	}
}
