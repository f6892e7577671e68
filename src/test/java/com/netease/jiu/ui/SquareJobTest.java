/*
 * Exercises the square's lists against AppServer: paging, a failed next-page load, the attention
 * tab, topic pages, pull-to-refresh, reloading after a post, and rebuilding on recreate. Helpers
 * collect every FoundCustomListView under the home fragment in tree order. The tests treat index 0
 * as the square and index 1 as the attention list. They drive scroll and touch callbacks by hand
 * and poll until a row's text appears. AppState.province carries the topic a page shows, and tests
 * reset it to empty. Shares the tests add are removed in finally blocks by passing each share id
 * to HttpUtils.postObject with 46.
 */
package com.netease.jiu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.jiu.AppTestBase;
import com.netease.jiu.R;
import com.netease.jiu.data.ShareResFeed;
import com.netease.jiu.found.FoundHomeFragment;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.view.FoundCustomListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.server.AppServer;

/** Job 17: the square pages through shares and refreshes; the attention tab and a topic's list. */
public class SquareJobTest extends AppTestBase {

	/**
	 * Pre-order walk: a view is added before its children are searched, so outer lists come before
	 * lists nested inside them.
	 */
	static void lists(View view, List<FoundCustomListView> found) {
		if (view instanceof FoundCustomListView) {
			found.add((FoundCustomListView) view);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			lists(((ViewGroup) view).getChildAt(i), found);
		}
	}

	static void waitForShown(final ListView list, final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Each poll rebuilds and rebinds the rows through shownTexts, so text bound after
				// a load finishes is seen.
				return ShareJobTest.shownTexts(list).contains(text);
			}
		});
	}

	/** Scrolls the list to its last row and lets it come to rest. */
	static void scrollToEnd(FoundCustomListView list) {
		int rows = list.getAdapter().getCount();
		// Reports the first visible row as 0 with every row visible, so the last row counts as on
		// screen; the idle state that follows is what starts a next-page load.
		list.onScroll(list, 0, rows, rows);
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** A user's pull: down at the top of the list, 380px down in five moves, release. */
	static void pull(ListView list) throws Exception {
		// Settles first, so the header from the previous load has collapsed before the gesture
		// starts at the top.
		settle();
		long t = SystemClock.uptimeMillis();
		// With i from 0 to 6: DOWN at y 20, five MOVEs to y 96, 172, 248, 324 and 400, and UP at y
		// 400, since min(i, 5) caps the last step; events are 20 ms apart, and the looper is idled
		// after each one.
		for (int i = 0; i <= 6; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, action, 100, 20 + 76 * Math.min(i, 5), 0));
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Lets the header's collapse after the last load (16 steps of 20 ms) end. */
	static void settle() throws Exception {
		// 400 ms covers the collapse's 16 steps of 20 ms (320 ms) with room to spare; idling then
		// runs the steps posted meanwhile.
		Thread.sleep(400);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Posts a share with the given content through request 5, then looks up the server row with
	 * that content to return its share id for later removal.
	 */
	static String post(Activity host, String content) throws Exception {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("content", content);
		HttpUtils.postObject(ShareResFeed.class, host, params, 5);
		return (String) ShareDetailJobTest.row("shares", "content", content).get("shareId");
	}

	@Test
	public void squarePagesRefreshesAndShowsFollowedShares() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		signIn(host, "wangwu", "654321");
		List<String> added = new ArrayList<String>();
		try {
			// Posts eleven numbered shares as wangwu; the first page showing share 11 but not
			// share 1 proves paging.
			for (int i = 1; i <= 11; i++) {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("content", "广场第" + i + "条");
				HttpUtils.postObject(ShareResFeed.class, host, params, 5);
			}
			// Collects every row with the prefix, including any left by an earlier run, so the
			// cleanup removes those too.
			for (Map<String, Object> row : AppServer.rows("shares")) {
				if (String.valueOf(row.get("content")).startsWith("广场第")) {
					added.add((String) row.get("shareId"));
				}
			}
			// The square is viewed as another user; the finally block signs wangwu back in, since
			// the added shares are his.
			signIn(host, "lisi", "123456");
			AppState.province = "";
			FoundFragmentActivity found = Robolectric.buildActivity(FoundFragmentActivity.class).setup().get();
			FoundHomeFragment home = (FoundHomeFragment) found.getSupportFragmentManager().findFragmentById(R.id.content);
			List<FoundCustomListView> pages = new ArrayList<FoundCustomListView>();
			lists(home.getView(), pages);
			FoundCustomListView square = pages.get(0);
			waitForShown(square, "广场第11条");
			assertFalse(ShareJobTest.shownTexts(square).contains("广场第1条"));
			// A next page that can't reach the server leaves the list that the adapter shows.
			String server = System.getProperty("jiu.server");
			// Port 1 on loopback accepts no connection, so the next-page request fails; the
			// footer's progress shows and then hides, and the property is restored in finally.
			System.setProperty("jiu.server", "http://127.0.0.1:1/");
			try {
				scrollToEnd(square);
				// The adapter's last position is the footer row that holds the progress bar.
				final View progress = square.getAdapter().getView(square.getAdapter().getCount() - 1, null, square)
						.findViewById(R.id.pull_to_refresh_progress);
				assertEquals(View.VISIBLE, progress.getVisibility());
				waitFor(new Callable<Boolean>() {
					public Boolean call() {
						return progress.getVisibility() == View.GONE;
					}
				});
			} finally {
				System.setProperty("jiu.server", server);
			}
			// With the server restored, scrolling to the end again loads the page that holds share
			// 1.
			scrollToEnd(square);
			waitForShown(square, "广场第1条");

			TextView attentionTab = (TextView) home.getView().findViewById(R.id.foundAttention);
			assertEquals("关注", attentionTab.getText().toString());
			// The attention list shows followed users' shares only, so none of the posted square
			// shares may appear there.
			SearchJobTest.tap(attentionTab);
			waitForShown(pages.get(1), "今天开了一瓶飞天");
			String followed = ShareJobTest.shownTexts(pages.get(1));
			assertTrue(followed.contains("波尔多干红"));
			assertFalse(followed.contains("广场第"));
		} finally {
			signIn(host, "wangwu", "654321");
			for (String shareId : added) {
				HttpUtils.postObject(ShareResFeed.class, host, new HashMap<String, String>(), 46, shareId);
			}
		}
	}

	@Test
	public void topicOfTheTrendOpensItsShares() throws Exception {
		AppState.province = "";
		// The trend page fills topic_layout asynchronously; clicking its first topic stores that
		// topic in AppState.province and starts a topic page whose rows show it as "#topic#".
		FoundNormalActivity trend = Robolectric.buildActivity(FoundNormalActivity.class).setup().get();
		final ViewGroup topics = (ViewGroup) trend.findViewById(R.id.topic_layout);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return topics.getChildCount() > 0;
			}
		});
		topics.getChildAt(0).performClick();
		String topic = AppState.province;
		FoundNormalActivity topicPage = Robolectric.buildActivity(FoundNormalActivity.class,
				shadowOf(trend).getNextStartedActivity()).setup().get();
		ListView list = (ListView) topicPage.findViewById(R.id.list);
		waitForShown(list, "#" + topic + "#");
		AppState.province = "";
	}

	@Test
	public void pullReloadsTheSquareAndAPostReloadsTheTopic() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		signIn(host, "wangwu", "654321");
		AppState.province = "";
		FoundFragmentActivity found = Robolectric.buildActivity(FoundFragmentActivity.class).setup().get();
		List<FoundCustomListView> pages = new ArrayList<FoundCustomListView>();
		lists(found.getSupportFragmentManager().findFragmentById(R.id.content).getView(), pages);
		waitForShown(pages.get(0), "波尔多干红");
		// Posted after the square has loaded, so only the pull can bring it in.
		String pulled = post(host, "下拉刷新出的分享");
		String posted = null;
		try {
			pull(pages.get(0));
			waitForShown(pages.get(0), "下拉刷新出的分享");
			// The province value selects the topic FoundActivity lists; the later post carries
			// "#品鉴#" so that it belongs to that list.
			AppState.province = "品鉴";
			FoundActivity topic = Robolectric.buildActivity(FoundActivity.class).setup().get();
			ListView topicList = (ListView) topic.findViewById(R.id.list);
			waitForShown(topicList, "波尔多干红");
			posted = post(host, "话题页新发的 #品鉴#");
			// ShareActivity's result once the share is published.
			settle();
			// Request 1 with RESULT_OK is what the topic page receives once a share is published,
			// and it makes the page reload.
			topic.onActivityResult(1, Activity.RESULT_OK, new Intent());
			waitForShown(topicList, "话题页新发的");
		} finally {
			AppState.province = "";
			// Removes both added shares even when an assertion fails.
			HttpUtils.postObject(ShareResFeed.class, host, new HashMap<String, String>(), 46, pulled);
			HttpUtils.postObject(ShareResFeed.class, host, new HashMap<String, String>(), 46, posted);
		}
	}

	/** The square rebuilt after rotation or process restore shows its shares again. */
	@Test
	public void recreatedSquareShowsItsShares() throws Exception {
		AppState.province = "";
		// The controller is kept so the activity can be recreated; the lists are collected again
		// afterwards, because recreate builds a new fragment view.
		ActivityController<FoundFragmentActivity> controller = Robolectric.buildActivity(FoundFragmentActivity.class).setup();
		List<FoundCustomListView> pages = new ArrayList<FoundCustomListView>();
		lists(controller.get().getSupportFragmentManager().findFragmentById(R.id.content).getView(), pages);
		waitForShown(pages.get(0), "波尔多干红");
		controller.recreate();
		pages.clear();
		lists(controller.get().getSupportFragmentManager().findFragmentById(R.id.content).getView(), pages);
		waitForShown(pages.get(0), "波尔多干红");
	}
}
