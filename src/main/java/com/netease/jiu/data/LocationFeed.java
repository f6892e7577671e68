/*
 * Response wrapper whose data key is a plain list of strings.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.util.List;

public class LocationFeed extends AbstractFeed {

    @Key
    public List<String> data;
}
