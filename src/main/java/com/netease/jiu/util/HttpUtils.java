/*
 * Sends GET and form-encoded POST requests through one shared java.net transport and parses the
 * JSON responses into the requested class. Each call builds its URL with UrlBuilder and adds the
 * app user agent and an auth cookie from UserPrefs. It returns null when the request or parsing
 * throws an IOException. Posts are synchronized on the class, so only one runs at a time; GETs are
 * not.
 */
package com.netease.jiu.util;

import android.app.Activity;
import android.os.Build;

import com.google.api.client.http.HttpHeaders;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.UrlEncodedContent;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson.JacksonFactory;

import java.io.IOException;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;

public class HttpUtils {
	/**
	 * One transport serves every request; a request factory is created for each call.
	 */
	private static final HttpTransport httpTransport = new NetHttpTransport();;

	final static JsonFactory jsonFactory = new JacksonFactory();

	/**
	 * Returns null on any I/O failure. This includes non-success status codes, because execute
	 * throws HttpResponseException (an IOException) for them by default, so callers must check for
	 * null.
	 */
	public static <T> T getObject(Class<T> clazz, Activity activity,
			int entityType, int urlType, String... urlParams) {
		T object = null;
		String url = UrlBuilder.buildUrl(urlType, entityType, urlParams);
		DebugLog.debug("DownloadUtils", "get url : " + url);
		try {
			HttpRequest request = httpTransport.createRequestFactory(
					new GetRequestInitializer()).buildGetRequest(
					new JiuGenericUrl(url));
			HttpHeaders headers = new HttpHeaders();
			headers.setUserAgent(CommonUtils.getUserAgent(activity));
			headers.setCookie("auth=" + UserPrefs.getAuth(activity));
			request.setHeaders(headers);
			HttpResponse response = request.execute();
			object = response.parseAs(clazz);
		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
			DebugLog.debug("DownloadUtils", "e : " + e1);
		} catch (IOException e1) {
			e1.printStackTrace();
			DebugLog.debug("DownloadUtils", "e : " + e1);
		}

		return object;
	}

	/**
	 * Form-encodes map as the request body and returns the parsed object, or null on failure.
	 */
	public static synchronized <T> T postObjectWithType(Class<T> clazz,
			Activity activity, int entityType, Map<String, ?> map,
			int urlType, String... urlParams) {

		T resultObject = null;
		String url = UrlBuilder.buildUrl(urlType, entityType, urlParams);
		HttpResponse response = null;

		try {
			HttpRequest request = httpTransport.createRequestFactory(
					new PostRequestInitializer()).buildPostRequest(
					new JiuGenericUrl(url), new UrlEncodedContent(map));

			request.setRequestMethod("POST");
			HttpHeaders headers = new HttpHeaders();
			headers.setCookie("auth=" + UserPrefs.getAuth(activity));
			headers.setUserAgent(CommonUtils.getUserAgent(activity));

			// Above API level 13 the request asks for Connection: close; otherwise it sends
			// Keep-Alive false. Both branches also set a JVM-wide system property, which affects
			// the whole process and not just this request.
			if (Build.VERSION.SDK != null && Build.VERSION.SDK_INT > 13) {
				System.setProperty("Connection", "close");
				headers.set("Connection", "close");
			} else {
				System.setProperty("http.keepAlive", "false");
				headers.set("Keep-Alive", "false");
			}

			request.setHeaders(headers);
			response = request.execute();

			DebugLog.debug("DownloadUtils",
					"code==================" + response.getStatusCode());
			resultObject = response.parseAs(clazz);

		} catch (ClientProtocolException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		} finally {
			// Disconnects in finally, so the connection is released even when parseAs throws.
			try {
				if (response != null) {
					response.disconnect();
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return resultObject;
	}

	public static <T> T postObject(Class<T> clazz, Activity activity,
			Map<String, ?> map, int urlType, String... urlParams) {
		// Fixes the entity type at 0.
		return HttpUtils.postObjectWithType(clazz, activity, 0, map, urlType,
				urlParams);

	}

}
