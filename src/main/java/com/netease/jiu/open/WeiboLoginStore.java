/*
 * Saves, reads, clears and checks a Weibo login kept under three UserPrefs keys. saveWeiboLogin
 * writes only complete logins. getWeiboLogin and isWeiboLoggedIn read the same keys and treat the
 * stored expiresIn as an absolute time in milliseconds, comparing it with the current clock.
 * clearWeiboLogin blanks all three keys, so both readers then report no login.
 */
package com.netease.jiu.open;

import android.content.Context;
import android.text.TextUtils;

import com.netease.jiu.util.UserPrefs;
import com.netease.jiu.data.UserBean;

public class WeiboLoginStore {
	
	public void saveWeiboLogin(Context context, UserBean user) {
		if (user != null) {
			String openid = user.openid;
			Long expiresIn = user.expiresIn;
			String token = user.token;
			if (!TextUtils.isEmpty(openid) && expiresIn > 0 && !TextUtils.isEmpty(token)) {
				UserPrefs.saveString(context, "weibo_openid_key", openid);
				UserPrefs.saveLong(context, "weibo_expiresIn_key", expiresIn);
				UserPrefs.saveString(context, "weibo_access_token_key", token);
			}
		}
	}
	
	public UserBean getWeiboLogin(Context context) {
		String openid = UserPrefs.getString2(context, "weibo_openid_key", null);
		Long expiresIn = UserPrefs.getLong2(context, "weibo_expiresIn_key", 0L);
		String token = UserPrefs.getString2(context, "weibo_access_token_key", null);
		UserBean user = null;
		if (!TextUtils.isEmpty(openid) && expiresIn > 0 && !TextUtils.isEmpty(token)) {
			// Turns the stored millisecond deadline into whole seconds remaining. For example, a
			// deadline 90,500 ms ahead gives 90, while under one second left truncates to 0 and no
			// user is returned.
			Long expiresIn2 = (expiresIn - System.currentTimeMillis()) / 1000;
			if (expiresIn2 > 0){
				user = new UserBean();
				user.expires = expiresIn2+"";
				user.token = token;
				user.openid = openid;
			}
		}
		return user;
	}

	public void clearWeiboLogin(Context context) {
		UserPrefs.saveString(context, "weibo_openid_key", "");
		UserPrefs.saveLong(context, "weibo_expiresIn_key", 0L);
		UserPrefs.saveString(context, "weibo_access_token_key", "");
	}
	
	public boolean isWeiboLoggedIn(Context context) {
		String openid = UserPrefs.getString2(context, "weibo_openid_key", null);
		Long expiresIn = UserPrefs.getLong2(context, "weibo_expiresIn_key", 0L);
		String token = UserPrefs.getString2(context, "weibo_access_token_key", null);
		
		// There is no separate expiresIn > 0 test here: a stored 0 yields a negative remainder and
		// therefore false.
		Long expires = (expiresIn - System.currentTimeMillis()) / 1000;
		boolean isLogin = expires > 0 && !TextUtils.isEmpty(openid) && !TextUtils.isEmpty(token);
		
		return isLogin;
	}
}
