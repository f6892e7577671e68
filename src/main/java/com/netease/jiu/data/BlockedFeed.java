/*
 * Response wrapper whose data object parses into a single BlockedBean.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

public class BlockedFeed extends AbstractFeed {

    @Key("data")
    public BlockedBean data;
}
