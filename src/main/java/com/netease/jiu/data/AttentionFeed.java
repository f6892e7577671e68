/*
 * Response whose data object is itself an AttentionBean, so result, msgs and flag can appear at
 * both levels.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

public class AttentionFeed extends AbstractFeed {

    @Key("data")
    public AttentionBean data;
}
