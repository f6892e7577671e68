/*
 * Keeps the signed-in user's profile, session token and device identifiers in one private
 * preferences file named jiu_pref, each under a fixed key. Every setter opens its own editor and
 * calls commit(), which writes synchronously, so multi-field writers such as saveUser and
 * clearUser do one disk write per field rather than one transaction. Most getters fall back to an
 * empty string when a key is absent, and isLoggedIn and isChannelReady treat empty as not set.
 * saveUser maps a UserBean onto these keys, and clearUser overwrites a subset of them with empty
 * values.
 */
package com.netease.jiu.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.netease.jiu.R;
import com.netease.jiu.data.UserBean;

public class UserPrefs {
	/**
	 * Every accessor below goes through this lookup, so changing the file name would hide all
	 * values stored under the old name.
	 */
	public static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences("jiu_pref", Context.MODE_PRIVATE);
	}

	public static void saveUserid(Context context, String userid) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putString("userid", userid);
		// The boolean returned by commit() is ignored here and in every other setter, so a failed
		// write goes unnoticed by callers.
		editor.commit();
	}

	public static void saveAuth(Context context, String auth) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putString("auth", auth);
		editor.commit();
	}

	public static void saveUserType(Context context, String userType) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putString("usertype", userType);
		editor.commit();
	}

	public static void saveNickname(Context context, String nickname) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putString("nickname", nickname);
		editor.commit();
	}

	public static void saveSignature(Context context, String signature) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putString("signature", signature);
		editor.commit();
	}

	public static void saveSex(Context context, String sex) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putString("sex", sex);
		editor.commit();
	}

	public static void saveLocation(Context context, String location) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putString("location", location);
		editor.commit();
	}

	public static void saveAttention(Context context, String attention) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putString("attention", attention);
		editor.commit();
	}

	public static void saveFans(Context context, String fans) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putString("fans", fans);
		editor.commit();
	}

	public static void saveJiuMoney(Context context, String jiumoney) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putString("jiumoney", jiumoney);
		editor.commit();
	}

	public static void saveGrade(Context context, String grade) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putString("grade", grade);
		editor.commit();
	}
	
	public static void saveExperience(Context context, String experience) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putString("experience", experience);
		editor.commit();
	}
	
	public static void saveToken(Context context, String token) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putString("token", token);
		editor.commit();
	}
	
	/**
	 * putLong takes a primitive, so a null Long throws NullPointerException on unboxing; saveUser
	 * avoids this by passing 0 when expiresIn is null.
	 */
	public static void saveExpiresIn(Context context, Long expires_in) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putLong("expires_in", expires_in);
		editor.commit();
	}
	
	public static void saveOpenid(Context context, String openid) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putString("openid", openid);
		editor.commit();
	}

	public static void saveIcon(Context context, String icon) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putString("icon", icon);
		editor.commit();
	}
	
	public static String getToken(Context context) {
		return getPrefs(context).getString("token", "");
	}

	public static String getUserid(Context context) {
		return getPrefs(context).getString("userid", "");
	}

	public static String getAuth(Context context) {
		return getPrefs(context).getString("auth", "");
	}

	public static String getUserType(Context context) {
		return getPrefs(context).getString("usertype", "");
	}

	public static String getNickname(Context context) {
		return getPrefs(context).getString("nickname", "");
	}

	public static String getSignature(Context context) {
		return getPrefs(context).getString("signature", "");
	}

	public static String getSex(Context context) {
		// Unlike the other getters, the fallback is non-empty, but only for a missing key: after
		// clearUser stores an empty string, this returns the empty string, not the default.
		return getPrefs(context).getString("sex", "男");
	}

	public static String getLocation(Context context) {
		return getPrefs(context).getString("location", "");
	}

	public static String getAttention(Context context) {
		return getPrefs(context).getString("attention", "");
	}

	public static String getFans(Context context) {
		return getPrefs(context).getString("fans", "");
	}

	public static String getJiuMoney(Context context) {
		return getPrefs(context).getString("jiumoney", "");
	}

	public static String getGrade(Context context) {
		return getPrefs(context).getString("grade", "");
	}
	
	public static String getIcon(Context context) {
		return getPrefs(context).getString("icon", "");
	}
	
	public static String getExperience(Context context) {
		return getPrefs(context).getString("experience", "");
	}
	
	/**
	 * user.userId must be non-null and non-empty: an empty id makes substring(-1) throw
	 * StringIndexOutOfBoundsException. For example, id 10023 stores userid 10023 and usertype 3.
	 */
	public static void saveUser(Context context, UserBean user) {
		String uid = user.userId;
		// substring(0, length) returns the whole id, so the complete id is stored under userid.
		saveUserid(context, uid.substring(0, uid.length()));
		// auth is written only when present, so a bean without auth keeps the previously stored
		// value, and isLoggedIn can stay true.
		if (!TextUtils.isEmpty(user.auth)) {
			saveAuth(context, user.auth);
		}
		// the last character of the user id is stored as the user type
		saveUserType(context, uid.substring(uid.length() - 1));
		saveNickname(context, user.nickName);
		if (user.sex != null) {
			// sex is unboxed and compared with 0: 0 stores the man string resource, and any other
			// non-null value stores the woman resource; null leaves the old value.
			if (user.sex == 0) {
				saveSex(context, context.getString(R.string.my_sex_man));
			} else {
				saveSex(context, context.getString(R.string.my_sex_woman));
			}
		}

		// Both parts must be non-null, and they are joined by one space, so province A and city B
		// give "A B"; otherwise the earlier location stays.
		if (user.province != null && user.city != null) {
			saveLocation(context, user.province + " " + user.city);
		}
		if (user.signature != null) {
			saveSignature(context, user.signature);
		}
		// Token, icon and openid are written even when the bean fields are null, so they always
		// reflect the latest bean rather than earlier values.
		saveToken(context, user.token);
		saveIcon(context, user.icon);
		// A null expiresIn becomes 0 so that saveExpiresIn never unboxes null.
		saveExpiresIn(context, user.expiresIn==null?0:user.expiresIn);
		saveOpenid(context, user.openid);
	}

	/**
	 * Empties only the keys saveUser writes, storing blank values rather than removing them;
	 * attention, fans, jiumoney, grade, experience, channel and init keys are left as they were.
	 * Since userid and auth end up empty, isLoggedIn returns false afterwards.
	 */
	public static void clearUser(Context context) {
		saveUserid(context, "");
		saveAuth(context, "");
		saveUserType(context, "");
		saveNickname(context, "");
		saveSex(context, "");
		saveLocation(context, "");
		saveSignature(context, "");
		saveToken(context, "");
		saveIcon(context, "");
		saveExpiresIn(context, 0l);
		saveOpenid(context, "");
	}
	
	/**
	 * Generic setters let callers use arbitrary keys in the same file, so a key chosen here can
	 * overwrite any named field above.
	 */
	public static void saveString(Context context, String key, String value) {
		SharedPreferences prefs = getPrefs(context);
		prefs.edit().putString(key, value).commit();
	}
	
	public static void saveInt(Context context, String key, int value) {
		SharedPreferences prefs = getPrefs(context);
		prefs.edit().putInt(key, value).commit();
	}
	
	public static void saveLong(Context context, String key, long value) {
		SharedPreferences prefs = getPrefs(context);
		prefs.edit().putLong(key, value).commit();
	}
	
	/**
	 * SharedPreferences.getInt throws ClassCastException if the key holds a value of another type,
	 * for example one written by saveLong.
	 */
	public static int getInt2(Context context, String key, int defValue) {
		SharedPreferences prefs = getPrefs(context);
		return prefs.getInt(key, defValue);
	}
	
	public static long getLong2(Context context, String key, long defValue) {
		SharedPreferences prefs = getPrefs(context);
		return prefs.getLong(key, defValue);
	}
	
	public static String getString2(Context context, String key, String defValue) {
		SharedPreferences prefs = getPrefs(context);
		return prefs.getString(key, defValue);
	}
	
	/**
	 * Both userid and auth must be non-empty; because saveUser skips an empty auth, a user saved
	 * without auth and with no earlier one counts as logged out.
	 */
	public static boolean isLoggedIn(Context context) {
		String userid = getUserid(context);
		String auth = getAuth(context);
		return !TextUtils.isEmpty(userid) && !TextUtils.isEmpty(auth);
	}
	
	public static void saveChannelId(Context context, String channelId) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putString("channel_id", channelId);
		editor.commit();
	}
	
	public static String getChannelId(Context context) {
		return getPrefs(context).getString("channel_id", "");
	}
	
	/**
	 * Alias for getUserid, reading key userid; it is unrelated to getStoredUserId, which reads
	 * user_id written by saveIds.
	 */
	public static String getUserId(Context context) {
		return getUserid(context);
	}
	
	public static void saveStoredUserId(Context context, String userId) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putString("user_id", userId);
		editor.commit();
	}
	
	public static String getStoredUserId(Context context) {
		return getPrefs(context).getString("user_id", "");
	}
	
	/**
	 * Ready only after both channel_id and user_id are non-empty, which saveIds provides.
	 */
	public static boolean isChannelReady(Context context) {
		String channelId = getChannelId(context);
		String userId = getStoredUserId(context);
		return !TextUtils.isEmpty(channelId) && !TextUtils.isEmpty(userId);
	}
	
	/**
	 * The two values are committed separately, so a reader between the commits can see the channel
	 * id without the user id, which isChannelReady reports as not ready.
	 */
	public static void saveIds(Context context, String channelId, String userId) {
		saveChannelId(context, channelId);
		saveStoredUserId(context, userId);
	}
	
	public static void saveInitKey(Context context, String initKey) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putString("init_key", initKey);
		editor.commit();
	}
	
	public static void saveInitId(Context context, String id) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putString("init_id", id);
		editor.commit();
	}
	
	public static String getInitKey(Context context) {
		return getPrefs(context).getString("init_key", "");
	}
	
	public static String getInitId(Context context) {
		return getPrefs(context).getString("init_id", "");
	}
	
	/**
	 * A null locationTime throws on unboxing into putLong.
	 */
	public static void saveLocationTime(Context context, Long locationTime) {
		SharedPreferences.Editor editor = getPrefs(context).edit();
		editor.putLong("location_time", locationTime);
		editor.commit();
	}
	
	/**
	 * Returns 0 when no time has been saved; the primitive result is boxed into a Long, so it is
	 * never null.
	 */
	public static Long getLocationTime(Context context) {
		return getPrefs(context).getLong("location_time", 0l);
	}
	
}
