/*
 * Holds a single nullable isBlocked value read from the matching JSON key.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

public class BlockedBean {

    @Key("isBlocked")
    public Integer isBlocked;
}
