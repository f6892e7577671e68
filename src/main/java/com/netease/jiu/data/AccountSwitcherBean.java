/*
 * Holds three nullable Integer values read from the JSON keys yixin, blog and qq.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

public class AccountSwitcherBean {

    @Key
    public Integer yixin;

    @Key
    public Integer blog;

    @Key
    public Integer qq;
}
