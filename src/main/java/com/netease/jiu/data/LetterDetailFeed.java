/*
 * Response wrapper whose data object parses into a single LetterDetailBean.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

public class LetterDetailFeed extends AbstractFeed {

    @Key("data")
    public LetterDetailBean data;
}
