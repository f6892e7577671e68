/*
 * User entry parsed from JSON in which every field, including the counts and dates, is a String.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

/**
 * 用户关注、粉丝数据
 */
public class FansBean {
    @Key
    public String nickName;

    @Key
    public String icon;

    @Key
    public String sex;

    @Key
    public String signature;

    /**
     * Counts arrive as strings, so they must be parsed before any arithmetic, e.g. "12" becomes
     * 12.
     */
    @Key
    public String attentionCount;

    @Key
    public String fansCount;

    @Key
    public String hiddenCount;

    @Key
    public String registerDt;

    @Key
    public String attentionDt;

    @Key
    public String modifyDt;

    @Key
    public String userId;

    @Key
    public String status;

    @Key
    public String isAttentioned;

    @Key
    public String province;

    @Key
    public String city;
}
