/*
 * Flavor option with a primitive int id that reads as zero when absent.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

/**
 * 香型数据
 */
public class FlavorBean {
    @Key
    public int flavorId; // 香型ID

    @Key
    public String name; // 香型名
}
