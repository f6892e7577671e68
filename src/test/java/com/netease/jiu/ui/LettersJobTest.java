/*
 * Tests private letters between the new users 32001, 32002 and 32003. A letter is posted with
 * request 59, then 32001's conversation list, the chat screen, a reply and the chat's clear menu
 * are checked against AppServer's letters table. A second part deletes a conversation from the
 * list by long press and checks that a reload leaves it out.
 */
package com.netease.jiu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.netease.jiu.AppTestBase;
import com.netease.jiu.R;
import com.netease.jiu.data.LetterSendFeed;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.server.AppServer;

public class LettersJobTest extends AppTestBase {

	@Test
	public void conversationsSendLoadAndClear() throws Exception {
		Activity host = Robolectric.setupActivity(Activity.class);
		signInNew(host, "32001");
		// 32002 is signed in last so the post runs as that user, and 32001 signs in again before
		// opening the list.
		signInNew(host, "32002");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("content", "明晚品酒会？");
		HttpUtils.postObject(LetterSendFeed.class, host, params, 59, "32002", "32001");
		signInNew(host, "32001");

		final LettersActivity letters = Robolectric.buildActivity(LettersActivity.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return letters.letters != null;
			}
		});
		// A conversation shows the other side's name, which is the prefix followed by that user's
		// id.
		assertEquals("酒友32002", letters.letters.get(0).nickName);
		ListView list = (ListView) letters.findViewById(R.id.fans_list);
		// Position getHeaderViewsCount() is the first data row, and the click passes no view.
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		ActivityController<ChatActivity> chatScreen = Robolectric.buildActivity(ChatActivity.class,
				shadowOf(letters).getNextStartedActivity()).setup();
		final ChatActivity chat = chatScreen.get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The chat is used only after all three loads have finished: the messages and both
				// block feeds.
				return chat.messages != null && chat.blockFeed != null && chat.blockedFeed != null;
			}
		});
		assertEquals("明晚品酒会？", chat.messages.get(0).content);

		chat.inputText.setText("好，七点见");
		chat.findViewById(R.id.btn_send).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return chat.messages.size() == 2;
			}
		});
		// The newest letters row must record 32001 as the sender and the reply text as the
		// content.
		Map<String, Object> sent = AppServer.rows("letters").get(AppServer.rows("letters").size() - 1);
		assertEquals("32001", sent.get("sender"));
		assertEquals("好，七点见", sent.get("content"));

		chat.findViewById(R.id.right_btn).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(chat).peekNextStartedActivity() != null;
			}
		});
		BottomDialogActivity menu = Robolectric.buildActivity(BottomDialogActivity.class,
				shadowOf(chat).getNextStartedActivity()).setup().get();
		ListView items = (ListView) menu.findViewById(R.id.dialog_listview);
		// Item 0 of the bottom menu clears the conversation, after which the chat's messages list
		// becomes empty.
		items.performItemClick(null, 0, 0);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return chat.messages.isEmpty();
			}
		});
		LettersActivity after = Robolectric.buildActivity(LettersActivity.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return after.feed != null;
			}
		});
		// With the only conversation cleared, the feed still loads but letters stays null rather
		// than becoming an empty list.
		assertNull(after.letters);

		// a conversation deleted from the list stays away when the list loads again
		signInNew(host, "32003");
		HttpUtils.postObject(LetterSendFeed.class, host, params, 59, "32003", "32001");
		signInNew(host, "32001");
		final LettersActivity listed = Robolectric.buildActivity(LettersActivity.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return listed.letters != null;
			}
		});
		ListView rows = (ListView) listed.findViewById(R.id.fans_list);
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, rows.getHeaderViewsCount(), 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		// The long-press delete updates the local list immediately, without waiting for the
		// server.
		assertTrue(listed.letters.isEmpty());
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// The cleared_32001 key on the latest row shows that LetterDeleteThread's request
				// reached the server.
				return AppServer.rows("letters").get(AppServer.rows("letters").size() - 1).get("cleared_32001") != null;
			}
		});
		final LettersActivity reloaded = Robolectric.buildActivity(LettersActivity.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return reloaded.feed != null;
			}
		});
		assertNull(reloaded.letters);
		// The chat still open from earlier is paused and stopped, and MyLetterActivity must then
		// set up without throwing.
		chatScreen.pause().stop();
		Robolectric.buildActivity(MyLetterActivity.class).setup();
	}
}
