/*
 * Top-level suggestion response whose data holds the SearchSuggestionBean list.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.util.List;

public class SearchSuggestionFeed extends AbstractFeed {
	@Key("data")
	public List<SearchSuggestionBean> data;
}
