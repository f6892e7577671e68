/*
 * Holds a type option; typeId is an int, so a missing key reads 0.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

public class SearchRedType {
	@Key
	public String name;
	@Key
	public int typeId;
}
