/*
 * Serializable product record parsed from JSON, covering identity, prices, images, comments, brand
 * and series names, and many wine detail strings. Nested lists hold PicBean objects, CommentBean
 * entries and plain image URL strings. Most numeric fields are boxed and stay null when a key is
 * absent, while productId is a primitive int.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.util.List;

/**
 * 商品信息
 */
public class ProductBean implements java.io.Serializable {

    /**
     * Primitive int, so a missing key yields 0 rather than null; a check against 0 is the only way
     * to detect absence.
     */
    @Key
    public int productId; // 商品ID

    @Key
    public String nameEn; // 商品英文名

    @Key
    public String name; // 商品名称

    @Key
    public String logo; // 商品Logo

    @Key
    public String year; // 商品年份

    @Key
    public String info; // 商品描述

    @Key
    public Integer commentCount; // 商品评论个数

    @Key
    public Integer source; // 来源类型

    @Key
    public Integer weight; // 商品重量

    @Key
    public String menu; // 商品的特殊参数

    /**
     * The prices are boxed Integer, so either bound may be null when the key is omitted.
     */
    @Key
    public Integer maxPrice; // 最高价格

    @Key
    public Integer minPrice; // 最低价格
    
    @Key
    public Integer category; // 类别

    @Key
    public String shareUrl; // 商品分享地址

    @Key
    public Integer favorite; // 收藏数

    @Key
    public Integer status; // 状态

    @Key
    public Long postDt; // 创建日期

    @Key
    public String postUserId; // 创建人id

    @Key
    public Long modifyDt; // 修改日期

    @Key
    public String modifyUserId; // 修改人id

    /**
     * images holds PicBean objects with tiny and origin URLs, while pics below holds plain URL
     * strings.
     */
    @Key
    public List<PicBean> images; // 图片链接

    @Key("pics")
    public List<String> pics; // 图片链接

    @Key
    public Integer imageCount;

    /**
     * Each comment can nest its own replies through CommentBean.reply.
     */
    @Key("comments")
    public List<CommentBean> comments;

    @Key
    public String nickName;

    @Key
    public String userName;

    @Key
    public Integer dealerCount;

    @Key
    public String barCode;

    @Key
    public String seriesName;

    @Key
    public String brandName;

    @Key
    public Integer brandId;

    @Key
    public String extend; // 扩展参数

    @Key
    public String sitePrice; // 官网提供的参考价格

    @Key
    public String country; // 原产国

    @Key
    public String level; // 等级

    @Key
    public String origin; // 产地
    
    /**
     * A Float, so fractional values such as 52.5 parse without truncation.
     */
    @Key
    public Float proof; // 度
    
    @Key
    public String grape; // 葡萄
    
    @Key
    public String flavor; // 风味

    @Key
    public String operation; // 操作

    @Key
    public String
            color;
    
    /**
     * The key name follows the field spelling frangrance exactly.
     */
    @Key
    public String frangrance; // 香味

    @Key
    public String winebody; // 酒体

    @Key
    public String winemouthfeel; // 口感

    @Key
    public String besttemperature; // 最好温度

    @Key
    public String soberuptime; // 醒酒时间

    @Key
    public String oakbarrel; // 橡木桶

    @Key
    public String material; // 材质

    @Key
    public String usage; // 用法

    @Key
    public String winetype; // 香型

    @Key
    public String manufacturer; // 生产商

    @Key
    public Integer isFavorite; // 是否收藏

    /**
     * A Double, unlike the Integer maxPrice and minPrice above.
     */
    @Key
    public Double indicativePrice; // 指导价格
    
    @Key
    public String province ; //地址 
    
    @Key
    public Integer net ; //容量
    
    @Key
    public Integer priceCount ; //参考价格个数
    
    @Key
    public String subtype ;
    
    @Key
    public String imgUrl ; //商品图片url
}
