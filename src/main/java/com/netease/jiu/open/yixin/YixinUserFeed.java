/*
 * Yixin user-info response: a result code plus the nested user profile.
 */
package com.netease.jiu.open.yixin;

import com.google.api.client.util.Key;

public class YixinUserFeed {
	@Key("code") 
	public Integer code;
	@Key("userinfo") 
	public YixinUserBean userinfo;
}
