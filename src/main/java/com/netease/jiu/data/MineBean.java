/*
 * Serializable summary of a UserBean plus nullable counters for shares, unread messages and
 * notices, activities, praised shares and favorite products.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.io.Serializable;

public class MineBean implements Serializable {
    @Key
    public UserBean user;

    /**
     * The counters are boxed, so absent keys read as null rather than zero.
     */
    @Key
    public Integer newShareCount;

    @Key
    public Integer unReadMessageCount;

    @Key
    public Integer unReadNoticeCount;

    @Key
    public Integer userShareCount;

    @Key
    public Integer userActivitiesCount;

    @Key
    public Integer praisedShareCount;

    @Key
    public Integer favoriteProductCount;

}
