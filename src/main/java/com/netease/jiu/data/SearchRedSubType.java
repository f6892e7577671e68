/*
 * Holds one sub-type of a SearchRedFilterType: id, name and weight.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

public class SearchRedSubType {
	@Key
	public Integer id;
	@Key
	public String name;
	@Key
	public Integer weight;
}
