/*
 * Response wrapper whose data array parses into a list of HomeData.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.util.List;

public class HomeFeed extends AbstractFeed {
    @Key("data")
    public List<HomeData> data;
}
