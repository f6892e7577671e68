/*
 * Serializable brand record filled from JSON keys that match its field names.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.io.Serializable;

/**
 * 品牌信息
 */
public class BrandBean implements Serializable {
    /**
     * Fixed at 1; changing it makes previously serialized BrandBean data fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    @Key
    public Integer brandId; // 品牌ID

    @Key
    public String name; // 品牌名

    @Key
    public String initials; // 品牌名拼音首字符串

    @Key
    public String description;

    @Key
    public String foundDate;

    @Key
    public String image;

    @Key
    public String logo;

    @Key
    public String manufacturer;

    /**
     * Counts are boxed Integer, so a missing key leaves them null rather than zero.
     */
    @Key
    public Integer productCount;

    @Key
    public Integer seriesCount;

    @Key
    public Integer weight;
}
