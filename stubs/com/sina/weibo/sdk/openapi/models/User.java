// Stand-in for the Sina Weibo SDK's com.sina.weibo.sdk.openapi.models.User (not served).
package com.sina.weibo.sdk.openapi.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Weibo user parsed from the open API's JSON.
 */
public class User {
	public String name;
	public String avatar_hd;

	public static User parse(String jsonString) {
		try {
			JSONObject json = new JSONObject(jsonString);
			User user = new User();
			user.name = json.optString("name");
			user.avatar_hd = json.optString("avatar_hd");
			return user;
		} catch (JSONException e) {
			return null;
		}
	}
}
