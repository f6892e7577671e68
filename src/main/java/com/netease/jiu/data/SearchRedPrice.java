/*
 * Price option where the JSON key "text" fills name and the bounds are kept as strings, unlike
 * SearchRedFilterPrice.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

public class SearchRedPrice {
	@Key
	public int id;
	@Key("text")
	public String name;
	@Key
	public String priceFrom;
	@Key
	public String priceTo;
}
