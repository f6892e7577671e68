/*
 * Wraps one LetterSendBean under the JSON key message.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

public class LetterSendDetailBean {
    @Key
    public LetterSendBean message;

}
