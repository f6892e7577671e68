/*
 * Tests ShareDetailActivity against AppServer's shares, comments and reports tables. open builds
 * the page for a share id and returns once the author's nickname shows; text, waitForText and
 * input read the page's views; row finds a server row by comparing values as strings. The first
 * test signs in, praises share 2, comments, replies to the new comment, unpraises and reports the
 * share; the second posts a share, opens it and deletes it; the third posts a share with two
 * images, opens the first full screen and swipes to the second.
 */
package com.netease.jiu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.jiu.AppTestBase;
import com.netease.jiu.R;
import com.netease.jiu.data.ShareResFeed;
import com.netease.jiu.util.HttpUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.AppServer;

/** Job 16: on a share's page, praise and unpraise, comment and reply, report; delete one's own. */
public class ShareDetailJobTest extends AppTestBase {

	static ShareDetailActivity open(String shareId) throws Exception {
		final ShareDetailActivity detail = Robolectric.buildActivity(ShareDetailActivity.class,
				new Intent().putExtra("shareId", shareId)).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// A non-empty nickname is taken as the sign that the share's data has loaded into
				// the page.
				return text(detail, R.id.share_nickname).length() > 0;
			}
		});
		return detail;
	}

	static String text(ShareDetailActivity detail, int id) {
		return ((TextView) detail.findViewById(id)).getText().toString();
	}

	/**
	 * The text must equal value exactly, so counts are passed as decimal strings.
	 */
	static void waitForText(final ShareDetailActivity detail, final int id, final String value) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(detail, id).equals(value);
			}
		});
	}

	/** The comment box (comment rows carry an "content" id of their own). */
	static EditText input(android.view.View view) {
		if (view instanceof EditText) {
			return (EditText) view;
		}
		// The condition stops at once for a view that is not a group; children are searched depth
		// first, so the first EditText in layout order is returned.
		for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
			EditText found = input(((android.view.ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	static Map<String, Object> row(String table, String key, Object value) throws Exception {
		for (Map<String, Object> row : AppServer.rows(table)) {
			// Both sides go through String.valueOf, so a Long 2 matches "2", and a missing key
			// compares as the string "null".
			if (String.valueOf(value).equals(String.valueOf(row.get(key)))) {
				return row;
			}
		}
		return null;
	}

	@Test
	public void praiseCommentReplyAndReportFollowOnThePage() throws Exception {
		signIn(Robolectric.buildActivity(android.app.Activity.class).setup().get(), "wangwu", "654321");
		ShareDetailActivity detail = open("2");
		// Both counts are read before acting so every later check is relative to the share's
		// starting numbers.
		int praises = Integer.parseInt(text(detail, R.id.share_praise));
		int comments = Integer.parseInt(text(detail, R.id.share_comments));

		detail.findViewById(R.id.praise_layout).performClick();
		// Clicking praise_layout is expected to add one praise.
		waitForText(detail, R.id.share_praise, String.valueOf(praises + 1));

		input(detail.getWindow().getDecorView()).setText("果香真不错");
		detail.findViewById(R.id.submit).performClick();
		waitForText(detail, R.id.share_comments, String.valueOf(comments + 1));
		// Posting a comment leaves the praise count as it was.
		assertEquals(String.valueOf(praises + 1), text(detail, R.id.share_praise));
		// The comment's id is read from the server so the reply below can be matched to it.
		String commentId = (String) row("comments", "content", "果香真不错").get("commentId");

		((LinearLayout) detail.findViewById(R.id.comments)).getChildAt(0).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		input(detail.getWindow().getDecorView()).setText("谢谢");
		detail.findViewById(R.id.submit).performClick();
		waitForText(detail, R.id.share_comments, String.valueOf(comments + 2));
		assertEquals(commentId, row("comments", "refCommentId", commentId).get("refCommentId"));
		// The stored reply ends with the typed text, allowing something to be put before it.
		assertTrue(((String) row("comments", "refCommentId", commentId).get("content")).endsWith("谢谢"));

		// praise_img toggles the praise back, returning the count to its starting value.
		detail.findViewById(R.id.praise_img).performClick();
		waitForText(detail, R.id.share_praise, String.valueOf(praises));

		// The right button opens a popup whose delete_layout item reports a share the user does
		// not own; the second test uses the same item on the user's own share to delete it.
		detail.findViewById(R.id.right_btn).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.delete_layout).performClick();
		final String reported = detail.getString(R.string.report_success);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return reported.equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// The report row records the signed-in user, 10021, under by.
		assertEquals("10021", row("reports", "shareId", "2").get("by"));
	}

	@Test
	public void ownShareIsDeleted() throws Exception {
		android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
		signIn(host, "wangwu", "654321");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("content", "待删除的分享");
		// Request 5 with content posts a share as the signed-in user; its id is then looked up by
		// that content.
		HttpUtils.postObject(ShareResFeed.class, host, params, 5);
		String shareId = (String) row("shares", "content", "待删除的分享").get("shareId");

		final ShareDetailActivity detail = open(shareId);
		detail.findViewById(R.id.right_btn).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.delete_layout).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return detail.isFinishing();
			}
		});
		// The share is gone from the server once the page has finished.
		assertNull(row("shares", "shareId", shareId));
	}

	@Test
	public void pictureOpensFullScreenAndFlingsToTheNext() throws Exception {
		android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
		signIn(host, "wangwu", "654321");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("content", "两张图的分享");
		// Both image URLs go in one parameter, joined by a comma.
		params.put("images", AppServer.base() + "img/wine.png," + AppServer.base() + "img/avatar.png");
		HttpUtils.postObject(ShareResFeed.class, host, params, 5);
		ShareDetailActivity detail = open((String) row("shares", "content", "两张图的分享").get("shareId"));
		((ViewGroup) detail.findViewById(R.id.viewPager)).getChildAt(0).performClick();
		final ImageViewActivity viewer = Robolectric.buildActivity(ImageViewActivity.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();
		Callable<Boolean> loaded = new Callable<Boolean>() {
			public Boolean call() {
				// A hidden progress bar marks the current picture as loaded; the same condition is
				// reused after the swipe.
				return viewer.progressBar.getVisibility() == View.GONE;
			}
		};
		waitFor(loaded);
		TextView title = (TextView) viewer.findViewById(R.id.title);
		assertEquals("1/2", title.getText().toString());
		View page = viewer.findViewById(R.id.bg);
		long t = SystemClock.uptimeMillis();
		// A right-to-left drag from x 300 to 50 at a fixed y over 20 ms, expected to move the
		// viewer from picture 1/2 to 2/2.
		page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
		page.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 100, 0));
		page.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 50, 100, 0));
		assertEquals("2/2", title.getText().toString());
		// The second picture must also finish loading.
		waitFor(loaded);
	}
}
