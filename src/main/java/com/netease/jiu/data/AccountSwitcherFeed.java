/*
 * Response wrapper whose data array parses into a list of AccountSwitcherBean.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.util.List;

public class AccountSwitcherFeed extends AbstractFeed {

    @Key
    public List<AccountSwitcherBean> data;
}
