/*
 * Top-level response whose data list carries SearchWhiteData entries.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.util.List;

public class SearchWhiteFeed extends AbstractFeed {
	@Key
	public List<SearchWhiteData> data;
}
