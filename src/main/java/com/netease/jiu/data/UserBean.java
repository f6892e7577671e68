/*
 * Holds a user's profile, counters, device details and session fields as sent in JSON, and each
 * field is bound by its own name. Boxed fields stay null when a key is absent, but the int fields
 * isSignIn, status, isHotUser and hiddenCount read 0. modifyDt, registerDt and attentionDt arrive
 * as Double, unlike the Long timestamps in ShareBean, and expiresIn is a Long.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

public class UserBean {
	@Key
	public Integer fansCount;
	@Key
	public Integer attentionCount;
	@Key
	public String id;
	@Key
	public int isSignIn;
	@Key
	public String icon;
	@Key
	public String nickName;
	@Key
	public String userId;
	@Key
	public Double modifyDt;
	@Key
	public String mac;
	@Key
	public String token;
	@Key
	public String key;
	@Key
	public Integer type;
	@Key
	public String province;
	@Key
	public String uniqueID;
	@Key
	public String resolution;
	@Key
	public String product;
	@Key
	public Long expiresIn;
	@Key
	public int status;
	@Key
	public String openid;
	@Key
	public String city;
	@Key
	public Integer grade;
	@Key
	public String systemVersion;
	@Key
	public Double registerDt;
	@Key
	public Integer sex;
	@Key
	public String pdtVersion;
	@Key
	public String auth;
	@Key
	public String systemName;
	@Key
	public String expires;
	@Key
	public String deviceType;
	@Key
	public Integer experience;
	@Key
	public Integer money;
	@Key
	public Integer isAttentioned;
	@Key
	public Double attentionDt;
	@Key
	public String signature;
	@Key
	public int isHotUser;
	@Key
	public int hiddenCount;
}
