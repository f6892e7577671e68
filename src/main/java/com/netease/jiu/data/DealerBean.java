/*
 * Dealer record parsed from JSON, with its position stored as lontitude and latitude doubles.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

public class DealerBean {

    @Key
    public Double distance;

    @Key
    public Integer dealerCount;

    @Key
    public String province;

    @Key
    public String tel;

    @Key
    public String name;

    @Key
    public Double lontitude;

    @Key
    public Double latitude;

    @Key
    public String address;

    @Key
    public Integer dealerId;

    @Key
    public Integer type;
}
