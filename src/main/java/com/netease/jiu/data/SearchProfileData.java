/*
 * Holds two BrandBean lists, filled from the wineBrands and whiteBrands keys.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.util.List;

public class SearchProfileData {

    @Key
    public List<BrandBean> wineBrands;

    @Key
    public List<BrandBean> whiteBrands;
}
