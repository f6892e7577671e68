/*
 * Sale record parsed from JSON that also serves as a Comparator, ordering sales by siteName.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.util.Comparator;

/*
 * 团购信息
 */
public class SaleBean implements Comparator<SaleBean>{
    @Key
    public String detailUrl;
    /*
     * 团购图片地址
     */
    @Key
    public String imgUrl;
    @Key
    public Long postDt;
    @Key
    public Integer saleId;
    @Key
    public String saleName;
    /*
     * 卖点
     */
    @Key
    public String discount;
    /*
     * 当前价
     */
    @Key
    public Double salePrice;
    /*
     * 原价
     */
    @Key
    public Double price;
    @Key
    public String siteName;
    /*
     * 品类ID
     */
    @Key
    public Integer category;
    /*
     * 出售城市ID
     */
    @Key
    public Integer area;
    /*
     * 团购专区ID
     */
    @Key
    public Integer zoneId;
    
    public String groupkey;

    /**
     * Uses the case-sensitive String.compareTo on siteName, so "Zeta" sorts before "alpha"; a null
     * siteName on either side throws NullPointerException.
     */
    @Override
    public int compare(SaleBean o1, SaleBean o2) {
        return o1.siteName.compareTo(o2.siteName);
    }
}
