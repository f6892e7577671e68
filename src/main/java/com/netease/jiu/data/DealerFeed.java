/*
 * Response wrapper whose data array parses into a list of DealerBean.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.util.List;

public class DealerFeed extends AbstractFeed {

    @Key("data")
    public List<DealerBean> data;
}
