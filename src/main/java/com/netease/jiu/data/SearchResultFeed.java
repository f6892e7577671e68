/*
 * Top-level search response whose data list carries SearchResultData blocks.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.util.List;

public class SearchResultFeed extends AbstractFeed{
    @Key("data")
	public List<SearchResultData> data;

}
