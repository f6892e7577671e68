/*
 * Submits a report for a scanned barcode that has no product. It sends the user id, barcode,
 * price, text and any selected pictures, passes the response to CommonUtils.submitIfValid, and
 * posts message 0, which ScanNoProductHandler turns into handleSubmitResult.
 */
package com.netease.jiu.ui;

import android.graphics.Bitmap;

import com.google.api.client.repackaged.org.apache.commons.codec.binary.Base64;
import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;
import com.netease.jiu.util.Utils;

import java.util.HashMap;
import java.util.Map;

class NoProductSubmitThread extends Thread {
	
	final ScanNoProductActivity activity;

	private final String[] params;

	NoProductSubmitThread(ScanNoProductActivity activity, String[] params) {
		this.activity = activity;
		// params holds the price at index 0 and the content text at index 1.
		this.params = params;
	}

	@Override
	public void run() {
		Map<String, String> contentParams = new HashMap<String, String>();
		contentParams.put("postUserId", UserPrefs.getUserId(activity.activity));
		contentParams.put("barCode", activity.barCode);
		contentParams.put("price", params[0]);
		contentParams.put("content", params[1]);
		
		// With no selected images the field is sent as this empty string.
		String images = "";
		// Each selected Bitmap is JPEG-encoded and then Base64-encoded, and the strings are joined
		// with semicolons. For two images the value is "A;B" with no leading separator, because
		// the first string is assigned rather than appended.
		if (!Utils.isListEmpty(activity.selectedImages)) {
			for (int i = 0; i < activity.selectedImages.size(); i++) {
				if (i == 0) {
					images = Base64.encodeBase64String(CommonUtils.bitmapToJpegBytes((Bitmap) activity.selectedImages.get(i)));
				} else {
					images += ";" + Base64.encodeBase64String(CommonUtils.bitmapToJpegBytes((Bitmap) activity.selectedImages.get(i)));
				}
			}
			contentParams.put("images", images);
		}
		contentParams.put("images", images);
		
		// The feed is stored on the activity before submitIfValid and the handler message, so both
		// see this response.
		activity.submitFeed = HttpUtils.postObject(AbstractFeed.class, activity.activity, 
				contentParams, 12, new String[0]);
		CommonUtils.submitIfValid(activity.submitFeed, activity.activity, activity, 2, params[0], params[1]);
		activity.handler.sendEmptyMessage(0);
	}
	
}
