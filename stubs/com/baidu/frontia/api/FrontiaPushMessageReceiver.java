// Stand-in for the Baidu Frontia push SDK's com.baidu.frontia.api.FrontiaPushMessageReceiver (not served).
package com.baidu.frontia.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.android.pushservice.PushConstants;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the push service's broadcasts into calls: a bind or unbind result, a pass-through message,
 * a click on a notification.
 */
public abstract class FrontiaPushMessageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (PushConstants.ACTION_MESSAGE.equals(action)) {
			onMessage(context, intent.getStringExtra(PushConstants.EXTRA_PUSH_MESSAGE_STRING),
					intent.getStringExtra(PushConstants.EXTRA_EXTRA));
		} else if (PushConstants.ACTION_RECEIVER_NOTIFICATION_CLICK.equals(action)) {
			onNotificationClicked(context, intent.getStringExtra(PushConstants.EXTRA_NOTIFICATION_TITLE),
					intent.getStringExtra(PushConstants.EXTRA_NOTIFICATION_CONTENT),
					intent.getStringExtra(PushConstants.EXTRA_EXTRA));
		} else if (PushConstants.ACTION_RECEIVE.equals(action)) {
			String method = intent.getStringExtra(PushConstants.EXTRA_METHOD);
			int errorCode = intent.getIntExtra(PushConstants.EXTRA_ERROR_CODE, 0);
			byte[] content = intent.getByteArrayExtra(PushConstants.EXTRA_CONTENT);
			try {
				JSONObject json = new JSONObject(content == null ? "{}" : new String(content));
				String requestId = json.optString("request_id");
				if (PushConstants.METHOD_BIND.equals(method)) {
					JSONObject params = json.getJSONObject("response_params");
					onBind(context, errorCode, params.getString("appid"), params.getString("user_id"),
							params.getString("channel_id"), requestId);
				} else if (PushConstants.METHOD_UNBIND.equals(method)) {
					onUnbind(context, errorCode, requestId);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId,
			String requestId);

	public abstract void onUnbind(Context context, int errorCode, String requestId);

	/**
	 * This stub's onReceive never calls onSetTags, onDelTags or onListTags; the Baidu push SDK
	 * calls them with the results of tag requests.
	 */
	public abstract void onSetTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags,
			String requestId);

	public abstract void onDelTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags,
			String requestId);

	public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);

	public abstract void onMessage(Context context, String message, String customContentString);

	public abstract void onNotificationClicked(Context context, String title, String description,
			String customContentString);
}
