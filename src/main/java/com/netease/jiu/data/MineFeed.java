/*
 * Response wrapper whose data array parses into a list of MineBean.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.util.List;

public class MineFeed extends AbstractFeed {

    @Key
    public List<MineBean> data;
}
