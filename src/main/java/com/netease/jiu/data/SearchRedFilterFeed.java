/*
 * Response wrapper whose data array parses into a list of SearchRedFilterData.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.util.List;

/**
 * 筛选数据
 */
public class SearchRedFilterFeed extends AbstractFeed {

    @Key
    public List<SearchRedFilterData> data;
}
