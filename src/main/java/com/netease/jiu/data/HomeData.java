/*
 * Home payload bundling focus images, topics, users, several share lists, a brand and dealers;
 * GenericJson keeps any unmatched keys.
 */
package com.netease.jiu.data;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

import java.util.List;

public class HomeData extends GenericJson {

    @Key
    public String date;

    /**
     * The field flippers is filled from the JSON key focuses.
     */
    @Key("focuses")
    public List<ImageFlipperBean> flippers;

    @Key
    public List<String> topics;

    @Key
    public UserBean user;

    @Key("hotUsers")
    public List<UserBean> hotUsers;

    /**
     * The three share lists come from the separate keys topicShares, hotUserShares and shares.
     */
    @Key("topicShares")
    public List<ShareBean> topicShares;

    @Key("hotUserShares")
    public List<ShareBean> hotUserShares;

    @Key("shares")
    public List<ShareBean> shares;

    @Key
    public BrandBean brand;
    
    @Key
    public List<DealerBean> dealers;
    
    public PageInfoBean pageInfo;
}
