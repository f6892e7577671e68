// Stand-in for the Sina Weibo SDK's com.sina.weibo.sdk.openapi.StatusesAPI (not served).
package com.sina.weibo.sdk.openapi;

import android.graphics.Bitmap;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * statuses/upload: keeps each status text and picture the app posts (uploadedTexts,
 * uploadedImages), then answers, on a worker thread, with the new status.
 */
public class StatusesAPI {
	public static final List<String> uploadedTexts = new ArrayList<String>();
	public static final List<Bitmap> uploadedImages = new ArrayList<Bitmap>();

	/**
	 * The token is ignored here; the real API sends it with each request.
	 */
	public StatusesAPI(Oauth2AccessToken accessToken) {
	}

	public void upload(String content, Bitmap bitmap, String lat, String lon, final RequestListener listener) {
		final JSONObject status = new JSONObject();
		synchronized (uploadedTexts) {
			uploadedTexts.add(content);
			uploadedImages.add(bitmap);
			try {
				status.put("id", uploadedTexts.size());
				status.put("text", content);
			} catch (JSONException e) {
				throw new RuntimeException(e);
			}
		}
		new Thread() {
			@Override
			public void run() {
				listener.onComplete(status.toString());
			}
		}.start();
	}
}
