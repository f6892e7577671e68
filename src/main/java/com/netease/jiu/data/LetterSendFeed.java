/*
 * Response whose data object parses directly into a LetterSendBean.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

public class LetterSendFeed extends AbstractFeed {

    @Key("data")
    public LetterSendBean data;

}
