/*
 * Covers both directions of the push integration against the app server. After a password login, a
 * bound channel must end up registered on the server. An incoming push message must become a
 * notification that opens the chat.
 */
package com.netease.jiu.open.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.EditText;

import com.baidu.android.pushservice.PushConstants;
import com.netease.jiu.AppTestBase;
import com.netease.jiu.R;
import com.netease.jiu.ui.ChatActivity;
import com.netease.jiu.ui.LoginActivity;
import com.netease.jiu.ui.WelcomeActivity;
import com.netease.jiu.util.UserPrefs;

import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.server.AppServer;

public class PushJobTest extends AppTestBase {

	/**
	 * Searches the server's pushDevices rows one by one for the row whose deviceId is the channel.
	 * It returns null when none matches yet, which the wait below polls on.
	 */
	static Map<String, Object> device(String channel) throws Exception {
		for (Map<String, Object> row : AppServer.rows("pushDevices")) {
			if (channel.equals(row.get("deviceId"))) {
				return row;
			}
		}
		return null;
	}

	@Test
	public void bindThenSignInRegistersDeviceOnServer() throws Exception {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// Runs the work WelcomeActivity posted to the main looper, so the channel is stored before
		// it is read.
		shadowOf(Looper.getMainLooper()).idle();
		final String channel = UserPrefs.getChannelId(welcome);
		assertTrue(UserPrefs.isChannelReady(welcome));

		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The login is not clicked until the init key has been stored.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !TextUtils.isEmpty(UserPrefs.getInitKey(login));
			}
		});
		((EditText) login.findViewById(R.id.username)).setText("lisi");
		((EditText) login.findViewById(R.id.password)).setText("123456");
		login.findViewById(R.id.login).performClick();
		// Registration happens on the app's threads after sign-in, so the server is polled until
		// the row appears.
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return device(channel) != null;
			}
		});
		Map<String, Object> device = device(channel);
		// The row must carry lisi's server id 10011, the locally stored user id as bdUserId, and
		// open set to true.
		assertEquals("10011", device.get("userId"));
		assertEquals(UserPrefs.getStoredUserId(login), device.get("bdUserId"));
		assertEquals(Boolean.TRUE, device.get("open"));
	}

	@Test
	public void letterMessageShowsChatNotification() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		String message = "{\"title\":\"李四\",\"description\":\"周末一起品酒？\",\"custom_content\":{\"type\":\"message\","
				+ "\"messageId\":\"9\",\"sender\":\"10011\",\"content\":\"周末一起品酒？\",\"time\":1,"
				+ "\"icon\":\"\",\"nickName\":\"李四\"}}";
		// setPackage limits delivery to this app's receivers; idling the main looper then runs
		// them.
		app.sendBroadcast(new Intent(PushConstants.ACTION_MESSAGE).setPackage(app.getPackageName())
				.putExtra(PushConstants.EXTRA_PUSH_MESSAGE_STRING, message));
		shadowOf(Looper.getMainLooper()).idle();

		// The notification is looked up under id 0.
		Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(0);
		assertNotNull(notification);
		assertEquals("李四", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("周末一起品酒？", notification.extras.getString(Notification.EXTRA_TEXT));
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
		// The chat opens for the message's sender, 10011.
		assertEquals("10011", open.getStringExtra("letter_receiver_id"));
	}
}
