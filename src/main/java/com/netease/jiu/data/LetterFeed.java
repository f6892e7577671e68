/*
 * Response wrapper whose data array parses into a list of LetterBean.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.util.List;

public class LetterFeed extends AbstractFeed {

    @Key("data")
    public List<LetterBean> data;

}
