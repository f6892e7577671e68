/*
 * Carries a URL, its decoded frame and a listener through AsyncLoadImage.
 */
package com.netease.ad.document;

import com.netease.ad.pic.tool.GifFrame;

class ImageManager$Holder {
    String url;
    GifFrame bitmap;
    ImageManager$RequestImageListener listener;
}
