/*
 * Filter options grouped by place, type, price, brand and grape; each place entry nests its
 * regions through SearchRedFilterCountry.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.util.List;

/**
 * 筛选数据
 */
public class SearchRedFilterData {

    @Key
    public List<SearchRedFilterCountry> winePlace;

    @Key
    public List<SearchRedFilterType> wineType;

    /**
     * Read from the key winePrize, which is spelled the same as the field name.
     */
    @Key
    public List<SearchRedFilterPrice> winePrize;
    
    @Key
    public List<BrandBean> wineBrands;
    
    @Key
    public List<SearchRedFilterGrape> wineGrape;

}
