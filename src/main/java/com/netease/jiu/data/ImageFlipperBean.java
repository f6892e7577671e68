/*
 * Focus image entry with a url, type, position and status; onlineDt is kept as a String, not a
 * number.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

/**
 * 首条News
 */
public class ImageFlipperBean {
    @Key
    public String onlineDt;

    @Key
    public String name;

    @Key
    public String url;

    @Key
    public String userId;

    @Key
    public Integer type;

    @Key
    public String refId;

    @Key
    public Integer status;

    @Key
    public Integer position;
}
