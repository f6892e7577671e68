/*
 * Response wrapper whose data object parses into a single BlockBean.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

public class BlockFeed extends AbstractFeed {

    @Key("data")
    public BlockBean data;
}
