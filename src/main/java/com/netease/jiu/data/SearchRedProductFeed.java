/*
 * Top-level product search response whose data list holds SearchRedProductData entries.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.util.List;

public class SearchRedProductFeed extends AbstractFeed {
	@Key
	public List<SearchRedProductData> data;
}
