/*
 * Supplies decoded GIF frames for image URLs from three tiers, tried in order. First comes an
 * in-memory map of soft references keyed by the URL's MD5, then the local file cache, read and
 * decoded on the caller's thread, and last a network request. While a download is running, later
 * callers for the same URL join a listener list in loading instead of starting another request,
 * and all of them are called when it completes. A listener may therefore run at once inside
 * getImage1, or later from the request callback.
 */
package com.netease.ad.document;

import com.netease.ad.net.AdImageRequester;
import com.netease.ad.net.IAdResponseListener;
import com.netease.ad.pic.tool.GifDecoder;
import com.netease.ad.pic.tool.GifFrame;
import com.netease.ad.response.AdResponse;
import com.netease.ad.response.GetAdImageResponse;
import com.netease.ad.tool.Tools;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

public class ImageManager {
	/**
	 * Soft references let the runtime drop frames under memory pressure; a cleared entry is
	 * removed on the next lookup.
	 */
	static HashMap<String, SoftReference<GifFrame>> imageCache = new HashMap<String, SoftReference<GifFrame>>();
	/**
	 * Keyed by the raw URL, not the MD5. An entry exists only while a download for that URL is
	 * running.
	 */
	static Hashtable<String, ArrayList<ImageManager$RequestImageListener>> loading = new Hashtable<String, ArrayList<ImageManager$RequestImageListener>>();

    /**
     * Synchronized on the class, so the cache check and the choice between joining and starting a
     * request happen as one step for callers of this method.
     */
    public static synchronized void getImage1(final String url, final ImageManager$RequestImageListener listener) {
        if (url == null) {
            return;
        }
        final String md5 = Tools.getMD5(url);
        SoftReference<GifFrame> bitmapRef = imageCache.get(md5);

        if (bitmapRef != null) {
            // 已经有缓存，直接返回.
            if (bitmapRef.get() != null) {
                if (listener != null) {
                    listener.onRecievedImage(bitmapRef.get());
                }
                return;
            }
            else {
                imageCache.remove(md5);
            }
        }
        if (AdImgCache.getFileSize(0, Tools.getMD5(url)) != -1) {
            // 文件已经保存, 读取本地文件.
            InputStream img = AdImgCache.getLocalImage(Tools.getMD5(url));
            GifFrame frame = GifDecoder.getInstance().synDecode(Tools.inputStreamToBytes(img));
            if (img != null) {
                try { img.close(); }
                catch (IOException e) { e.printStackTrace(); }
            }
            // A failed decode is not cached, so the next call tries the file again; the listener
            // is still told, with null.
            if (frame != null) {
                imageCache.put(Tools.getMD5(url), new SoftReference<GifFrame>(frame));
            }
            if (listener != null) {
                listener.onRecievedImage(frame);
            }
        }
        else {
            // Example: two views ask for the same URL before it arrives. The first creates the
            // list and starts the request, the second is appended, and one response reaches both.
            ArrayList<ImageManager$RequestImageListener> loadingListener = loading.get(url);
            if (loadingListener != null) {
                if (!loadingListener.contains(listener)) {
                    loadingListener.add(listener);
                }
            }
            else {
                loadingListener = new ArrayList<ImageManager$RequestImageListener>();
                if (listener != null) {
                    loadingListener.add(listener);
                }
                // Registered before the request starts, so a later caller finds the entry and
                // joins it.
                loading.put(url, loadingListener);
                AdImageRequester req = new AdImageRequester(url);
                req.StartRequest(new IAdResponseListener() {
                    @Override
                    public void OnAdRequestComplete(AdResponse response) {
                        // The entry is read and removed together, so any caller after this point
                        // starts a fresh request.
                        ArrayList<ImageManager$RequestImageListener> list = loading.get(url);
                        loading.remove(url);
                        // On failure, every waiting listener gets null and nothing is cached.
                        if (!response.isSuccess() || !(response instanceof GetAdImageResponse)) {
                            for (ImageManager$RequestImageListener l : list) {
                                if (l != null) {
                                    l.onRecievedImage(null);
                                }
                            }
                            return;
                        }
                        GifFrame frame = ((GetAdImageResponse) response).gifFrame;
                        // Cached under the MD5 key, while loading used the raw URL.
                        imageCache.put(md5, new SoftReference<GifFrame>(frame));
                        for (ImageManager$RequestImageListener l : list) {
                            if (l != null) {
                                l.onRecievedImage(frame);
                            }
                        }
                    }
                });
            }
        }
    }
}
