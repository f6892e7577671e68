/*
 * Records one share action, where the JSON keys plat and type fill sharePlatForm and shareType.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

public class ShareInsertRecordBean {
	@Key("userId")
	public String userId;
	@Key("shareContent")
	public String shareContent;
	@Key("plat")
    public String sharePlatForm;
	@Key("type")
	public String shareType;
}
