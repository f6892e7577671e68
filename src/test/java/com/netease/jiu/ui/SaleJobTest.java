/*
 * Covers the sale list. One test loads the list, clicks the first sale and checks SaleShowActivity
 * loads each sale's detail URL from AppState.saleList, stepping to the next with its right button.
 * Another adds eight copies of a sale to AppServer's sales table through reflection, opens the
 * list from a DiscoverActivity zone button and checks it is positioned at item 12. The third adds
 * one new sale, pulls to refresh and waits for it to show. Rows added to the server are removed in
 * finally blocks, so later tests see the table as it was.
 */
package com.netease.jiu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.netease.jiu.AppTestBase;
import com.netease.jiu.R;
import com.netease.jiu.util.AppState;
import com.netease.jiu.view.CustomListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.server.AppServer;

/** Job 26: the sale list loads; a row opens its sale page, which steps to the next. */
public class SaleJobTest extends AppTestBase {

	@Test
	public void saleListRefreshesAndOpensSale() throws Exception {
		SaleActivity sales = Robolectric.buildActivity(SaleActivity.class,
				new Intent().putExtra("maintitle", "今日特卖")).setup().get();
		final CustomListView list = (CustomListView) sales.findViewById(R.id.list);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShareJobTest.shownTexts(list).contains("飞天茅台 特价");
			}
		});
		ListView rows = list;
		// Position 1 is expected to be the first sale, since the URL check below uses saleList
		// index 0.
		rows.performItemClick(rows.getChildAt(1), 1, 1);
		SaleShowActivity page = Robolectric.buildActivity(SaleShowActivity.class,
				shadowOf(sales).getNextStartedActivity()).setup().get();
		WebView web = (WebView) page.findViewById(R.id.webview);
		assertEquals(AppState.saleList.get(0).detailUrl, shadowOf(web).getLastLoadedUrl());
		// The detail URL is built on the server's base address with a saleId query.
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(AppServer.base() + "app/sale/show.html?saleId="));
		// The right button moves the same WebView to the next sale, index 1 in saleList.
		page.findViewById(R.id.right).performClick();
		assertEquals(AppState.saleList.get(1).detailUrl, shadowOf(web).getLastLoadedUrl());
	}

	/** The stand-in server's store; its tables are changed under its lock. */
	static Object store() throws Exception {
		// The field is static, so get(null) reads it without an instance.
		java.lang.reflect.Field field = AppServer.class.getDeclaredField("store");
		field.setAccessible(true);
		return field.get(null);
	}

	@SuppressWarnings("unchecked")
	static List<Map<String, Object>> table(String name) throws Exception {
		// Reads a list field of the store by name; the cast is unchecked, so a field of another
		// element type fails only where its rows are used.
		java.lang.reflect.Field field = store().getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (List<Map<String, Object>>) field.get(store());
	}

	@Test
	public void zoneButtonOpensTheListAtItsZone() throws Exception {
		final SaleActivity earlier = Robolectric.buildActivity(SaleActivity.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShareJobTest.shownTexts((ListView) earlier.findViewById(R.id.list)).contains("飞天茅台 特价");
			}
		});
		List<Map<String, Object>> rows = table("sales"), added = new ArrayList<Map<String, Object>>();
		// Eight shallow copies of row 0, ids 200 through 207, differing from it only in saleId.
		for (long id = 200; id < 208; id++) {
			Map<String, Object> row = new HashMap<String, Object>(rows.get(0));
			row.put("saleId", id);
			added.add(row);
		}
		synchronized (store()) {
			rows.addAll(added);
		}
		try {
			final DiscoverActivity discover = Robolectric.buildActivity(DiscoverActivity.class).setup().get();
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return discover.feed != null;
				}
			});
			discover.findViewById(R.id.discover_sale_bigejiu).performClick();
			SaleActivity sales = Robolectric.buildActivity(SaleActivity.class, shadowOf(discover).getNextStartedActivity()).setup().get();
			final CustomListView list = (CustomListView) sales.findViewById(R.id.list);
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return list.getAdapter() != null;
				}
			});
			// The zone button is expected to leave the list selected at position 12.
			assertEquals(12, list.getSelectedItemPosition());
			// Subtracting the header count turns the list position into a saleList index.
			assertEquals("轩尼诗 VSOP", AppState.saleList.get(12 - list.getHeaderViewsCount()).saleName);
		} finally {
			synchronized (store()) {
				// Runs even when an assertion fails, so the extra rows never carry over into other
				// tests.
				rows.removeAll(added);
			}
		}
	}

	@Test
	public void pullShowsASaleNewOnTheServer() throws Exception {
		SaleActivity sales = Robolectric.buildActivity(SaleActivity.class).setup().get();
		final CustomListView list = (CustomListView) sales.findViewById(R.id.list);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShareJobTest.shownTexts(list).contains("飞天茅台 特价");
			}
		});
		Object store = store();
		List<Map<String, Object>> rows = table("sales");
		Map<String, Object> row = new HashMap<String, Object>(rows.get(0));
		// saleId is set as a Long, matching the long ids used for the copies in the other test.
		row.put("saleId", 99L);
		row.put("saleName", "新到特卖");
		synchronized (store) {
			rows.add(row);
		}
		try {
			// The new name appearing after the pull shows the list fetched again rather than
			// reusing its first load.
			SquareJobTest.pull(list);
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return ShareJobTest.shownTexts(list).contains("新到特卖");
				}
			});
		} finally {
			synchronized (store) {
				// Taken out under the same lock it was added with, whatever the outcome of the
				// wait.
				rows.remove(row);
			}
		}
	}
}
