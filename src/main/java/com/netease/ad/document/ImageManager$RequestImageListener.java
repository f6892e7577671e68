/*
 * Callback that receives a decoded frame, or null when loading failed.
 */
package com.netease.ad.document;

import com.netease.ad.pic.tool.GifFrame;

public interface ImageManager$RequestImageListener {
    public void onRecievedImage(GifFrame img);
}
