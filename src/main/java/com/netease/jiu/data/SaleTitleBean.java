/*
 * Holds a mainTitle and a subHead; GenericJson keeps any other keys.
 */
package com.netease.jiu.data;

import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public class SaleTitleBean extends GenericJson {

    @Key
    public String mainTitle;

    @Key
    public String subHead;
}
