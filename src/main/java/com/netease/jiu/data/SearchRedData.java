/*
 * Groups four lists of type, price, place and variety entries; the price list is read from the key
 * winePrize.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.util.List;

/**
 * 类型分布数据
 */
public class SearchRedData {

    @Key
    public List<SearchRedType> wineType;

    @Key
    public List<SearchRedPrice> winePrize;

    @Key
    public List<SearchRedPlace> winePlace;

    @Key
    public List<SearchRedVariety> wineVariety;
}
