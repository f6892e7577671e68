/*
 * Response wrapper whose data array parses into a list of IdenData.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.util.List;

public class IdenFeed extends AbstractFeed {

    @Key("data")
    public List<IdenData> data;
}
