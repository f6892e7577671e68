/*
 * Response wrapper whose data array parses into a list of SearchProfileData.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.util.List;

public class SearchProfileFeed extends AbstractFeed {

    @Key
    public List<SearchProfileData> data;
}
