/*
 * Loads a locally cached image off the UI thread. The background step reads the stored file keyed
 * by the MD5 of the holder's URL and decodes it. The result step then stores a soft reference in
 * ImageManager's memory cache and hands the frame to the holder's listener.
 */
package com.netease.ad.document;

import android.os.AsyncTask;

import com.netease.ad.pic.tool.GifDecoder;
import com.netease.ad.pic.tool.GifFrame;
import com.netease.ad.tool.Tools;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;

class ImageManager$AsyncLoadImage extends AsyncTask<ImageManager$Holder, Integer, ImageManager$Holder> {

    @Override
    protected ImageManager$Holder doInBackground(ImageManager$Holder... holderArray) {
        // Only the first holder passed to execute is used.
        InputStream bos = AdImgCache.getLocalImage(Tools.getMD5(holderArray[0].url));
        holderArray[0].bitmap = GifDecoder.getInstance().synDecode(Tools.inputStreamToBytes(bos));
        // getLocalImage may return null, so only a real stream is closed.
        if (bos != null) {
            try {
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return holderArray[0];
    }

    @Override
    protected void onPostExecute(ImageManager$Holder result) {
        super.onPostExecute(result);
        // 把Bitmap 放到缓存当中
        ImageManager.imageCache.put(Tools.getMD5(result.url), new SoftReference<GifFrame>(result.bitmap));
        if (result != null && result.listener != null) {
            result.listener.onRecievedImage(result.bitmap);
        }
    }
}
