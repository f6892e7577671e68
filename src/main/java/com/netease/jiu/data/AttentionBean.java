/*
 * Carries attentionStatus along with the result, msgs and flag fields inherited from AbstractFeed.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

public class AttentionBean extends AbstractFeed {

    @Key
    public Integer attentionStatus;
}
