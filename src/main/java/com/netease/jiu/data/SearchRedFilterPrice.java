/*
 * Parses a price filter entry, where the JSON key "text" fills name and the bounds are Integers.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

public class SearchRedFilterPrice {
	@Key
	public int id;
	@Key("text")
	public String name;
	@Key
	public Integer priceFrom;
	@Key
	public Integer priceTo;
}
