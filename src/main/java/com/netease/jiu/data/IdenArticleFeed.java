/*
 * Response wrapper whose data array parses into UserIdentifyBean entries.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.util.List;

public class IdenArticleFeed extends AbstractFeed {

    @Key("data")
    public List<UserIdentifyBean> data;
}
