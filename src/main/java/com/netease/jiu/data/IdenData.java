/*
 * Groups a brand with a logo, name, products, phone numbers, SMS entries, official sites and user
 * identify entries.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.util.List;

public class IdenData {

    @Key
    public BrandBean brand;

    @Key
    public String logo;

    @Key
    public String name;

    @Key
    public List<ProductBean> product;

    @Key
    public List<String> phone;

    @Key
    public List<SmsBean> sms;

    /**
     * The key spelled officalSite must match the JSON key exactly.
     */
    @Key
    public List<String> officalSite;

    @Key
    public List<UserIdentifyBean> userIdentify;
}
