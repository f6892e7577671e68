/*
 * Pairs a ProductBean with a base string from the same JSON object.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

public class ScanCodeData {

    @Key
    public ProductBean product;

    @Key
    public String base;
}
