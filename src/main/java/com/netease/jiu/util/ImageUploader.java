/*
 * Uploads local images one at a time and collects the URLs the server returns. Each file is
 * decoded and scaled to fit 2048 px, JPEG-encoded at quality 85, Base64-encoded into the image
 * form field and posted with URL type 91. Failed uploads are dropped, so the result can be shorter
 * than paths and no longer lines up with it by index.
 */
package com.netease.jiu.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;

import com.google.api.client.util.Base64;
import com.netease.jiu.data.ImageUploadUrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImageUploader {

	public static int maxImageSize = 2048;
	
	@SuppressLint("NewApi")
	public static List<String> uploadImages(Activity activity, List<String> paths) {
		List<String> urls = new ArrayList<String>();
		HashMap<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < paths.size(); i++) {
			Bitmap bitmap = BitmapUtils.scaleBitmap(
					BitmapUtils.decodeSampledBitmap(paths.get(i),
							maxImageSize, maxImageSize),
					maxImageSize, maxImageSize);
			byte[] imageData = BitmapUtils.toByteArray(bitmap, 85);
			Log.e("ImageUploadb:" + i, imageData.length / 1024 + "");
			String image = Base64.encodeBase64String(imageData);
			map.put("image", image);
			ImageUploadUrl imageUploadUrl = (ImageUploadUrl) HttpUtils
					.postObject(ImageUploadUrl.class, activity, map, 91);
			if (null != imageUploadUrl) {
				urls.add(imageUploadUrl.data);
			}
			// Recycling each bitmap right after its upload keeps only one decoded image in memory;
			// clearing the map leaves the next post with only the next image.
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
			map.clear();
		}
		return urls;
	}
}
