/*
 * Holds the no and type string fields bound from JSON.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

public class SmsBean {
	@Key
	public String no;
	@Key
	public String type;
}
