/*
 * Checks the notices screen across two users. User 32102 posts a share, user 32101 sends request
 * 34 on it, and 32102 then sees one notice from 32101. Clicking the notice loads its detail and
 * starts ShareDetailActivity for that share; the clear button with its confirm dialog empties both
 * the shown list and the server's notices for 32102. signInNew changes the stored user between
 * steps, so the order of these calls decides which user each request is sent as.
 */
package com.netease.jiu.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.netease.jiu.AppTestBase;
import com.netease.jiu.R;
import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.server.AppServer;

public class NoticesJobTest extends AppTestBase {

	@Test
	public void noticesListedOpenedAndCleared() throws Exception {
		Activity host = Robolectric.setupActivity(Activity.class);
		signInNew(host, "32102");
		String shareId = share(host, "#品鉴# 通知测试");
		signInNew(host, "32101");
		// Sent as 32101 with the share id and that user's id; this is the action expected to
		// produce the notice for 32102.
		HttpUtils.postObject(AbstractFeed.class, host, new HashMap<String, String>(), 34, shareId, "32101");
		// The screen is opened as the share's owner, who is the notice's recipient.
		signInNew(host, "32102");

		final NoticeActivity notice = Robolectric.buildActivity(NoticeActivity.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return notice.notices != null;
			}
		});
		assertEquals(1, notice.notices.size());
		assertEquals("酒友32101", notice.notices.get(0).fromUserName);

		ListView list = (ListView) notice.findViewById(R.id.list);
		// The position skips the header views, so it points at the first notice.
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return notice.detailFeed != null;
			}
		});
		Intent next = shadowOf(notice).getNextStartedActivity();
		assertEquals(ShareDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(shareId, next.getStringExtra("shareId"));

		notice.findViewById(R.id.right_btn2).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return notice.clearFeed != null;
			}
		});
		assertEquals(0, notice.notices.size());
		// find returns null when no row has toUserId 32102, which shows the clear reached the
		// server and not only the list.
		assertEquals(null, find(AppServer.rows("notices"), "toUserId", "32102"));
	}

	/**
	 * Linear scan returning the first row whose value under key equals value, or null; value must
	 * not be null, and a row holding a non-String under key never matches.
	 */
	private static Map<String, Object> find(List<Map<String, Object>> rows, String key, String value) {
		for (Map<String, Object> row : rows) {
			if (value.equals(row.get(key))) {
				return row;
			}
		}
		return null;
	}

	/**
	 * Posts content with request 5 as the current user, then looks the share up by content to
	 * learn the id the server gave it; if two shares have this content the first wins, and no
	 * match throws NullPointerException.
	 */
	private static String share(Activity host, String content) throws Exception {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("content", content);
		params.put("userId", UserPrefs.getUserid(host));
		HttpUtils.postObject(AbstractFeed.class, host, params, 5);
		return (String) find(AppServer.rows("shares"), "content", content).get("shareId");
	}
}
