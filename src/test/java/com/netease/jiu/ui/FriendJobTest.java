/*
 * Exercises FriendActivity between the signed-in user 10021 and user 10011. Following and
 * unfollowing move the fans count, and the fans list must show the follower. The more menu toggles
 * a block and files a report. The helpers read the count from the view, drive BottomDialogActivity
 * as the menu, and ask the server for the block state directly.
 */
package com.netease.jiu.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.jiu.AppTestBase;
import com.netease.jiu.R;
import com.netease.jiu.data.BlockFeed;
import com.netease.jiu.util.HttpUtils;

import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.server.AppServer;

/** Job 19: another user's page; follow and unfollow, block and unblock, report; the fans list. */
public class FriendJobTest extends AppTestBase {

	static String fans(FriendActivity friend) {
		// friend_fans holds the count on its first line; split("\n")[0] keeps only that part.
		return ((TextView) friend.findViewById(R.id.friend_fans)).getText().toString().split("\n")[0];
	}

	static void waitForFans(final FriendActivity friend, final int count) throws Exception {
		// The count changes only after the server replies, so the check polls until the text
		// equals count.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return fans(friend).equals(String.valueOf(count));
			}
		});
	}

	/** Opens the more menu and picks an item, as BottomDialogActivity hands it back. */
	static void menu(FriendActivity friend, int item) {
		friend.findViewById(R.id.right_btn).performClick();
		BottomDialogActivity dialog = Robolectric.buildActivity(BottomDialogActivity.class,
				shadowOf(friend).getNextStartedActivity()).setup().get();
		ListView list = (ListView) dialog.findViewById(R.id.dialog_listview);
		// Passes the row's own view, position and id, as a tap on that row would.
		list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
	}

	static int blocked(FriendActivity friend) {
		// Sends request 78 with the from and to ids directly through HttpUtils; the tests expect
		// isBlock to be 1 while blocked and 0 after unblocking.
		return HttpUtils.postObject(BlockFeed.class, friend, new java.util.HashMap<String, String>(), 78, "10021", "10011").data.isBlock;
	}

	@Test
	public void followBlockReportAndFans() throws Exception {
		Intent intent = new Intent().putExtra("fromid", "10021").putExtra("toid", "10011");
		final FriendActivity friend = Robolectric.buildActivity(FriendActivity.class, intent).setup().get();
		signIn(friend, "wangwu", "654321");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "李四".equals(((TextView) friend.findViewById(R.id.friend_nickname)).getText().toString());
			}
		});
		// The starting count is read after the nickname shows, and the follow checks are made
		// relative to it: plus one, then back to it.
		int fans = Integer.parseInt(fans(friend));
		TextView follow = (TextView) friend.findViewById(R.id.friend_add_button_text);
		assertEquals("关注", follow.getText().toString());
		friend.findViewById(R.id.friend_add_button_layout).performClick();
		waitForFans(friend, fans + 1);
		assertEquals("已关注", follow.getText().toString());
		friend.findViewById(R.id.friend_fans).performClick();
		FansActivity fansPage = Robolectric.buildActivity(FansActivity.class, shadowOf(friend).getNextStartedActivity()).setup().get();
		final ListView fansList = (ListView) fansPage.findViewById(R.id.fans_list);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShareJobTest.shownTexts(fansList).contains("王五");
			}
		});
		friend.findViewById(R.id.friend_add_button_layout).performClick();
		waitForFans(friend, fans);
		assertEquals("关注", follow.getText().toString());

		// Item 0 toggles the block; the label swap in menuItems[0] shows that the app received the
		// result, and blocked confirms it on the server.
		menu(friend, 0);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "取消屏蔽".equals(friend.menuItems[0]);
			}
		});
		assertEquals(1, blocked(friend));
		menu(friend, 0);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "屏蔽此人私信".equals(friend.menuItems[0]);
			}
		});
		assertEquals(0, blocked(friend));

		// Item 1 files a report. The first report row for 10011 at report.html decides the wait:
		// it passes only if that row was filed by 10021, and otherwise polling continues.
		menu(friend, 1);
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				for (Map<String, Object> row : AppServer.rows("reports")) {
					if ("app/auth/report.html".equals(row.get("path")) && "10011".equals(row.get("toUserId"))) {
						return "10021".equals(row.get("by"));
					}
				}
				return false;
			}
		});
	}
}
