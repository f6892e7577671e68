/*
 * Holds a region filter entry from JSON: full name, id, name and weight.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

public class SearchRedFilterRegions {
	@Key
	public String fullname;
	@Key
	public Integer id;
	@Key
	public String name;
	@Key
	public Integer weight;
}
