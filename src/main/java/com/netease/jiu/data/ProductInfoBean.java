/*
 * Flat product summary in which every field, including suggestPrice, is a String read from the
 * matching JSON key.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

public class ProductInfoBean {
    @Key
    public String series;

    @Key
    public String suggestPrice;

    @Key
    public String brandName;

    @Key
    public String unspsc;

    @Key
    public String spec;

    @Key
    public String productName;
}
