// Stand-in for the Baidu push SDK's com.baidu.android.pushservice.PushManager (not served).
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starting push binds this device at once: the app's push receiver is sent a bind result with a
 * channel id and a user id made from the api key and a counter.
 */
public class PushManager {
	public static final List<String> startedKeys = new ArrayList<String>();

	/**
	 * Binds at once with made-up ids, unlike the real SDK, which binds through Baidu's push
	 * server.
	 */
	public static void startWork(Context context, int loginType, String apiKey) {
		int count;
		synchronized (startedKeys) {
			startedKeys.add(apiKey);
			count = startedKeys.size();
		}
		JSONObject params = new JSONObject();
		JSONObject content = new JSONObject();
		try {
			params.put("appid", apiKey);
			params.put("channel_id", apiKey + "-channel-" + count);
			params.put("user_id", apiKey + "-user-" + count);
			content.put("response_params", params);
			content.put("request_id", "request-" + count);
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
		Intent intent = new Intent(PushConstants.ACTION_RECEIVE);
		intent.setPackage(context.getPackageName());
		intent.putExtra(PushConstants.EXTRA_METHOD, PushConstants.METHOD_BIND);
		intent.putExtra(PushConstants.EXTRA_ERROR_CODE, 0);
		intent.putExtra(PushConstants.EXTRA_CONTENT, content.toString().getBytes());
		context.sendBroadcast(intent);
	}
}
