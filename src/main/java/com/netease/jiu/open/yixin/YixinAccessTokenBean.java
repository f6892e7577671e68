/*
 * Maps the JSON fields of a Yixin token response onto public fields through Google HTTP client
 * @Key annotations.
 */
package com.netease.jiu.open.yixin;

import com.google.api.client.util.Key;

public class YixinAccessTokenBean {
	@Key("access_token") 
	public String access_token;
	@Key("refresh_token") 
	public String refresh_token;
	@Key("expires_in") 
	public Integer expires_in;

}
