/*
 * Message record; postDt is a primitive long, so a missing key leaves it at zero.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

public class LetterBean {
    @Key
    public String receiver;
    @Key
    public String content;
    @Key
    public String sender;
    @Key
    public long postDt;
    @Key
    public String messageId;
    @Key
    public Integer status;
    /**
     * Boxed, so an absent count stays null.
     */
    @Key
    public Integer unreadCount;
    @Key
    public String nickName;
    @Key
    public String userId;
    @Key
    public String icon;
}
