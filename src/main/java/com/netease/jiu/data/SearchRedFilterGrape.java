/*
 * Holds one grape filter entry parsed from JSON: id, name and weight.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

public class SearchRedFilterGrape {
	@Key
	public Integer id;
	@Key
	public String name;
	@Key
	public Integer weight;
}
