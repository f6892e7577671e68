/*
 * Country filter entry holding an id, a name and a nested list of region entries.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.util.List;

/**
 * 筛选国家数据
 */
public class SearchRedFilterCountry {

    @Key
    public Integer countryId;

    @Key
    public String name;

    @Key
    public List<SearchRedFilterRegions> regions;

}
