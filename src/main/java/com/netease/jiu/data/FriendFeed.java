/*
 * Response wrapper whose data object parses into a single FriendBean.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

public class FriendFeed extends AbstractFeed {

    @Key("data")
    public FriendBean data;
}
