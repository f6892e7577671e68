/*
 * Serializable image entry with an int id and tiny and origin URLs.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

public class PicBean implements java.io.Serializable {

    @Key
    public int id;

    @Key
    public String tinyUrl;

    @Key
    public String originUrl;

}
