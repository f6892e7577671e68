/*
 * Holds a single nullable isBlock value read from the matching JSON key.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

public class BlockBean {

    @Key("isBlock")
    public Integer isBlock;
}
