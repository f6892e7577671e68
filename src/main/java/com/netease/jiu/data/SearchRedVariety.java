/*
 * Holds one variety option parsed from JSON as an id and name pair.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

public class SearchRedVariety {
	@Key
	public int id;
	@Key
	public String name;
}
