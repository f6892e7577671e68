/*
 * Response wrapper whose data array parses into a list of MoneyBean.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.util.List;

public class MoneyFeed extends AbstractFeed {
    @Key("data")
    public List<MoneyBean> data;

}
