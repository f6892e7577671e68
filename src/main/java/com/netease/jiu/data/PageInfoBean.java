/*
 * Paging counters parsed from JSON; all of them are primitive ints, so any missing key reads as
 * zero, not null.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

public class PageInfoBean {

    @Key
    public int pageBegin;
    
    @Key
    public int pageEnd;
    
    @Key
    public int recordCount;
    
    @Key
    public int page;
    
    @Key 
    public int pageCount;
    
    @Key
    public int pageSize;
    
    @Key
    public int pageOffset;
}
