/*
 * Discovery payload grouping a sale title, zones, activities and sales; GenericJson keeps any
 * unmatched keys.
 */
package com.netease.jiu.data;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

/**
 * 团购&活动数据
 */
public class DiscoverData extends GenericJson {

    /**
     * The field saletitle is filled from the camel-case key saleTitle.
     */
    @Key("saleTitle")
    public SaleTitleBean saletitle;

    @Key("zones")
    public List<ZonesBean> zones;

    @Key
    public List<ActivitiesBean> activities;

    @Key("sales")
    public List<SaleBean> sales;
}
