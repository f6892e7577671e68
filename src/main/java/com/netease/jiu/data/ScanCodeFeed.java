/*
 * Response wrapper whose data array parses into a list of ScanCodeData.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.util.List;

public class ScanCodeFeed extends AbstractFeed {

    @Key("data")
    public List<ScanCodeData> data;

}
