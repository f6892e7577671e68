package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.util.List;

/**
 * Base class for data wrapper.
 */
public class AbstractFeed {

    /**
     * The plain int defaults to 0 when the response has no "result" key, so a missing field cannot
     * be told apart from a zero result.
     */
    @Key
    public int result;

    @Key
    public List<String> msgs;

    /**
     * Boxed Integer stays null when the key is absent, unlike result.
     */
    @Key
    public Integer flag;

}
