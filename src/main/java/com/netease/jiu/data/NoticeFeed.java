/*
 * Response wrapper whose data array parses into a list of NoticeBean.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.util.List;

public class NoticeFeed extends AbstractFeed {

    @Key
    public List<NoticeBean> data;

}
