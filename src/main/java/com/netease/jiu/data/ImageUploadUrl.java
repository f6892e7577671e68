/*
 * Response whose data key holds a single string rather than an object.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

public class ImageUploadUrl extends AbstractFeed {

    @Key
    public String data;
}
