/*
 * Price option with a primitive int id that reads as zero when absent.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

public class PriceBean {
    @Key
    public int priceId;

    @Key
    public String name;
}
