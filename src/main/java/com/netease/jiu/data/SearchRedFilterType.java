/*
 * Holds a filter type with its name, its wineId and a nested list of SearchRedSubType entries.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.util.List;

public class SearchRedFilterType {
	@Key
	public String name;
	@Key
	public List<SearchRedSubType> subType;
	@Key
	public Integer wineId;
}
