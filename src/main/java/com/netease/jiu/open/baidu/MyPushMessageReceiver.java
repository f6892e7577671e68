/*
 * Receives Baidu Frontia push callbacks and turns them into app UI. A successful bind saves the
 * channel and user ids in UserPrefs, and a successful unbind blanks them. Unbind, tag callbacks,
 * unparsable messages and notification clicks open NoticeActivity. Pass-through messages are
 * parsed into PushMessage: chat messages go to the static listener when one is set and otherwise
 * become a chat notification, while other parsed messages become a notice notification.
 */
package com.netease.jiu.open.baidu;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.netease.jiu.PushApplication;
import com.netease.jiu.R;
import com.netease.jiu.util.UserPrefs;
import com.netease.jiu.ui.ChatActivity;
import com.netease.jiu.ui.NoticeActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPushMessageReceiver extends FrontiaPushMessageReceiver {
    /**
     * Public and static, so it is shared by every receiver instance. While it is non-null, chat
     * messages are handed to it instead of raising a system notification.
     */
    public static PushMessageListener listener = null;
    
    
    /**
     * 解析自定义消息
     * @param message
     * @return 解析失败时返回 null
     */
    private PushMessage parsePushMessage(String message) {
    	// Expects a JSON object that contains a custom_content object. If custom_content, title or
    	// description is missing, a JSONException is thrown and the result becomes null.
    	PushMessage msg = null;
        try {
        	JSONObject json = new JSONObject(message);

        	JSONObject customContentString = json.getJSONObject("custom_content");

        	msg = new PushMessage();
			// The chat fields are read only when type is "message", and each of them is then
			// required. For other types the fields stay unset, so getType returns null and
			// onMessage routes the message to a notice notification.
			if ("message".equals(customContentString
					.getString("type"))) {
				msg.setMessageId(customContentString.getString("messageId"));
				msg.setSender(customContentString.getString("sender"));
				msg.setContent(customContentString.getString("content"));
				msg.setTime(customContentString.getLong("time"));
				msg.setType(customContentString.getString("type"));
				msg.setIcon(customContentString.getString("icon"));
				msg.setNickName(customContentString.getString("nickName"));
			}
			msg.setTitle(json.getString("title"));
			msg.setDescription(json.getString("description"));

        } catch (JSONException e) {
            e.printStackTrace();
            msg = null;
        }
        return msg;
    }

    /**
     * 显示 notice
     * @param context
     * @param content
     */
    private void showNoticeActivity(Context context, String content) {
		Log.d("MyPushMessageReceiver", "updateContent");

		String logText = "";

		if (!"".equals(logText)) {
			logText += "\n";
		}

		SimpleDateFormat sdf = new SimpleDateFormat("HH-mm-ss");
		logText += sdf.format(new Date()) + ": ";
		logText += content;

		// 打开通知页面
		Intent intent = new Intent();
		// The activity starts from the application context, which Android allows only with
		// FLAG_ACTIVITY_NEW_TASK set.
		intent.setClass(context.getApplicationContext(), NoticeActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.getApplicationContext().startActivity(intent);
	}
    
    /**
     * 显示聊天通知
     * @param pushMessage
     */
    public static void showChatNotification(PushMessage pushMessage) {
    	// Builds a vibrate-only, auto-cancelling notification titled with the push title, with the
    	// description as its text. Tapping it opens ChatActivity for the sender.
    	PushApplication application = PushApplication.getInstance();
    	String tickerText = pushMessage.getTitle();
        String contentTitle = pushMessage.getDescription();
		long when = System.currentTimeMillis();
		Notification notification = new Notification(R.drawable.logo, tickerText, when);
		notification.flags |= Notification.FLAG_AUTO_CANCEL;// 通知栏上的清除功能
		notification.defaults |= Notification.DEFAULT_VIBRATE;// 仅关联振动
		notification.contentView = null;

		Intent intent = new Intent(application, ChatActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("letter_receiver_id", pushMessage.getSender());
		intent.putExtra("letter_receiver_name", pushMessage.getNickName());
		// FLAG_UPDATE_CURRENT overwrites the extras of an existing PendingIntent with request code
		// 0, so a tap opens the chat of the latest sender.
		PendingIntent contentIntent = PendingIntent.getActivity(application, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

		notification = new Notification.Builder(PushApplication.getInstance()).setSmallIcon(R.drawable.logo).setTicker(tickerText).setWhen(when).setDefaults(Notification.DEFAULT_VIBRATE).setContentTitle(tickerText).setContentText(contentTitle).setContentIntent(contentIntent).setAutoCancel(true).build();
		// Fixed id 0 means each new chat message replaces the previous chat notification instead
		// of stacking.
		application.getNotificationManager().notify(0, notification);
    }
    
    private void showNoticeNotification(PushMessage pushMessage) {
    	PushApplication application = PushApplication.getInstance();
    	String tickerText = pushMessage.getTitle();
        String contentTitle = pushMessage.getDescription();
		long when = System.currentTimeMillis();
		Notification notification = new Notification(R.drawable.logo, tickerText, when);
		notification.flags |= Notification.FLAG_AUTO_CANCEL;// 通知栏上的清除功能
		notification.defaults |= Notification.DEFAULT_VIBRATE;// 仅关联振动
		notification.contentView = null;

		Intent intent = new Intent(application, NoticeActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("letter_receiver_id", pushMessage.getSender());
		intent.putExtra("letter_receiver_name", pushMessage.getNickName());
		PendingIntent contentIntent = PendingIntent.getActivity(application, 0, intent, PendingIntent.FLAG_IMMUTABLE);

		notification = new Notification.Builder(PushApplication.getInstance()).setSmallIcon(R.drawable.logo).setTicker(tickerText).setWhen(when).setDefaults(Notification.DEFAULT_VIBRATE).setContentTitle(tickerText).setContentText(contentTitle).setContentIntent(contentIntent).setAutoCancel(true).build();
		// Id 1 keeps notices apart from chat notifications (id 0), and each new notice replaces
		// the previous one.
		application.getNotificationManager().notify(1, notification);
    }

	@Override
	public void onBind(Context context, int errorCode, String appid,
			String userId, String channelId, String requestId) {
		String responseString = "onBind errorCode=" + errorCode + " appid="
				+ appid + " userId=" + userId + " channelId=" + channelId
				+ " requestId=" + requestId;
		Log.d("MyPushMessageReceiver", responseString);

		// 绑定成功，保存 channelId 和 userId
		if (errorCode == 0) {
			// Ids are saved only on success (errorCode 0); a failed bind leaves any earlier values
			// in place.
			UserPrefs.saveIds(context, channelId, userId);
		}
	}

	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
		String responseString = "onUnbind errorCode=" + errorCode
				+ " requestId = " + requestId;
		Log.d("MyPushMessageReceiver", responseString);

		// 解绑定成功，清空保存的 id
		if (errorCode == 0) {
			UserPrefs.saveIds(context, "", "");
		}
		// NoticeActivity opens whether or not the unbind succeeded.
		showNoticeActivity(context, responseString);
	}

	@Override
	public void onSetTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		String responseString = "onSetTags errorCode=" + errorCode
				+ " sucessTags=" + sucessTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		Log.d("MyPushMessageReceiver", responseString);
		// Tag results are only logged and shown; nothing is stored.
		showNoticeActivity(context, responseString);

	}

	@Override
	public void onDelTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		String responseString = "onDelTags errorCode=" + errorCode
				+ " sucessTags=" + sucessTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		Log.d("MyPushMessageReceiver", responseString);
		showNoticeActivity(context, responseString);
	}

	@Override
	public void onListTags(Context context, int errorCode, List<String> tags,
			String requestId) {
		String responseString = "onListTags errorCode=" + errorCode + " tags="
				+ tags;
		Log.d("MyPushMessageReceiver", responseString);
		showNoticeActivity(context, responseString);
	}

	@Override
	public void onMessage(Context context, String message,
			String customContentString) {
		try {
			String messageString = "透传消息 message=\"" + message
				+ "\" customContentString=" + customContentString;
			Log.d("MyPushMessageReceiver", messageString);
			// The message body is what gets parsed, not customContentString; the body's own
			// custom_content field decides the route.
			PushMessage pushMessage = parsePushMessage(message);
			if (pushMessage != null && "message".equals(pushMessage.getType())) {
				if (listener != null) {
					listener.onPushMessage(pushMessage);
				} else {
					showChatNotification(pushMessage);
				}
			} else if (pushMessage != null) {
				showNoticeNotification(pushMessage);
			} else {
				// 解析自定义内容的json串
				if (!TextUtils.isEmpty(customContentString)) {
					try {
						JSONObject customJson = new JSONObject(customContentString);
						if (customJson.isNull("mykey")) {
							customJson.getString("mykey");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Reached only when parsing failed, so the notice page opens in place of a
				// notification.
				showNoticeActivity(context, messageString);
			}
		} catch (Exception e) {
			// Keeps any runtime failure, such as an error while building the notification, from
			// escaping the receiver.
			e.printStackTrace();
		}
	}

	@Override
	public void onNotificationClicked(Context context, String title,
			String description, String customContentString) {
		String notifyString = "通知点击 title=\"" + title + "\" description=\""
				+ description + "\" customContent=" + customContentString;
		Log.d("MyPushMessageReceiver", notifyString);

		// 解析自定义内容的json串
		if (!TextUtils.isEmpty(customContentString)) {
			try {
				JSONObject customJson = new JSONObject(customContentString);
				if (customJson.isNull("mykey")) {
					customJson.getString("mykey");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Every click ends in NoticeActivity, whatever the custom content holds.
		showNoticeActivity(context, notifyString);
	}
}
