/*
 * Holds a user's switch settings, and its Integer flags stay null when keys are omitted.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

public class SwitchBean {
	@Key
	public Long modifyDt;
	@Key
	public Integer message;
	@Key
	public String userId;
	@Key
	public Integer comments;
	@Key
	public Integer praise;
	@Key
	public Integer attention;
}
