/*
 * Yixin user profile, with account id, nick and icon mapped by @Key.
 */
package com.netease.jiu.open.yixin;

import com.google.api.client.util.Key;

public class YixinUserBean {
	
	@Key("accountId") 
	public String accountId;
	@Key("nick") 
	public String nick;
	@Key("icon") 
	public String icon;
}
