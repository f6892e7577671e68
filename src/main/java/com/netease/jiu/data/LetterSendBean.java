/*
 * Holds a single messageId string parsed from JSON.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

public class LetterSendBean {
    @Key
    public String messageId;

}
