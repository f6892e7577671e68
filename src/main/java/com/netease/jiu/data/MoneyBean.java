/*
 * Serializable record pairing a userId with money, experience and a type code; postDt is a
 * primitive long that defaults to zero.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.io.Serializable;

public class MoneyBean implements Serializable {
    
    @Key("userId")
    public String userId;

    @Key("money")
    public Integer money;

    @Key
    public long postDt;

    @Key
    public Integer experience;

    @Key("type")
    public Integer type;
}
