/*
 * Pairs one UserBean with a list of ShareBean entries.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.util.List;

public class FriendBean {

    @Key
    public UserBean user;

    @Key
    public List<ShareBean> shares;
}
