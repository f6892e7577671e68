/*
 * Response wrapper whose data array parses into a list of SearchRedData.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.util.List;

/**
 * 类型分布数据
 */
public class SearchRedFeed extends AbstractFeed {

    @Key
    public List<SearchRedData> data;
}
