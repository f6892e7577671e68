/*
 * Bundles a list of LetterBean messages with a serverTime value.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.util.List;

public class LetterDetailBean {
    @Key
    public List<LetterBean> messages;

    @Key
    public Long serverTime;
}
