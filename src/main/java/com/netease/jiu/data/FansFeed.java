/*
 * Response wrapper whose data array parses into UserBean entries, not FansBean.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.util.List;

public class FansFeed extends AbstractFeed {

    @Key("data")
    public List<UserBean> data;
}
