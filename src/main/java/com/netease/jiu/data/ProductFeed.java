/*
 * Response wrapper whose data array parses into a list of ProductBean.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.util.List;

public class ProductFeed extends AbstractFeed {
    @Key("data")
    public List<ProductBean> data;
}
