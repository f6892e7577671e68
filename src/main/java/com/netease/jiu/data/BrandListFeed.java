/*
 * Response wrapper whose data array parses into a list of BrandBean.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.util.List;

public class BrandListFeed extends AbstractFeed {

    @Key
    public List<BrandBean> data;
}
