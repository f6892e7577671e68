/*
 * Wraps the products list for one entry of SearchRedProductFeed's data.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.util.List;

public class SearchRedProductData {
	@Key
	public List<SearchRedProductBean> products;
}
