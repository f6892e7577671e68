package com.netease.jiu.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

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

import standin.server.AppServer;

/** Job 17: the square pages through shares and refreshes; the attention tab and a topic's list. */
public class SquareJobTest extends AppTestBase {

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
				return ShareJobTest.shownTexts(list).contains(text);
			}
		});
	}

	/** Scrolls the list to its last row and lets it come to rest. */
	static void scrollToEnd(FoundCustomListView list) {
		int rows = list.getAdapter().getCount();
		list.onScroll(list, 0, rows, rows);
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Test
	public void squarePagesRefreshesAndShowsFollowedShares() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		signIn(host, "wangwu", "654321");
		List<String> added = new ArrayList<String>();
		try {
			for (int i = 1; i <= 11; i++) {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("content", "广场第" + i + "条");
				HttpUtils.postObject(ShareResFeed.class, host, params, 5);
			}
			for (Map<String, Object> row : AppServer.rows("shares")) {
				if (String.valueOf(row.get("content")).startsWith("广场第")) {
					added.add((String) row.get("shareId"));
				}
			}
			signIn(host, "lisi", "123456");
			AppState.province = "";
			FoundFragmentActivity found = Robolectric.buildActivity(FoundFragmentActivity.class).setup().get();
			FoundHomeFragment home = (FoundHomeFragment) found.getSupportFragmentManager().findFragmentById(R.id.content);
			List<FoundCustomListView> pages = new ArrayList<FoundCustomListView>();
			lists(home.getView(), pages);
			FoundCustomListView square = pages.get(0);
			waitForShown(square, "广场第11条");
			assertFalse(ShareJobTest.shownTexts(square).contains("广场第1条"));
			scrollToEnd(square);
			waitForShown(square, "广场第1条");

			home.getView().findViewById(R.id.foundAttention).performClick();
			shadowOf(android.os.Looper.getMainLooper()).idle();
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
}
