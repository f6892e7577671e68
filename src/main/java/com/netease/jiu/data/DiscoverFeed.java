/*
 * Response wrapper whose data array parses into a list of DiscoverData.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.util.List;

public class DiscoverFeed extends AbstractFeed {

    @Key("data")
    public List<DiscoverData> data;

}
