/*
 * Covers the search screen. It waits for the white and red brand rows, taps every tile with real
 * touch events and records which screen each tile opens. It then types two keywords to check
 * suggestions and starts a product search, sorts the results by price, checks and clears the
 * history, and tries a keyword that matches both kinds. shownRows, tap and touch are shared
 * helpers that other job tests use to read visible rows and send touches.
 */
package com.netease.jiu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.netease.jiu.AppTestBase;
import com.netease.jiu.R;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SearchJobTest extends AppTestBase {

	@Test
	public void keywordGivesSuggestionsResultsAndHistory() throws Exception {
		final SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		final ViewGroup white = (ViewGroup) search.findViewById(R.id.search_index_brand_layout);
		final ViewGroup red = (ViewGroup) search.findViewById(R.id.search_red_brand_layout);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return white.getChildCount() > 0 && red.getChildCount() > 0;
			}
		});
		StringBuilder opened = new StringBuilder();
		// White tiles come first and then red ones, and the expected string lists one short class
		// name per tile in that order, seven in all.
		for (ViewGroup row : new ViewGroup[] { white, red }) {
			for (int i = 0; i < row.getChildCount(); i++) {
				tap(row.getChildAt(i));
				opened.append(shadowOf(search).getNextStartedActivity().getComponent().getShortClassName()).append(' ');
			}
		}
		assertEquals(".ui.SearchProductListActivity .ui.SearchProductListActivity .ui.SearchProductListActivity "
				+ ".ui.SearchBrandActivity .ui.SearchRedProductActivity .ui.SearchRedProductActivity "
				+ ".ui.SearchRedBrandActivity ", opened.toString());

		Intent next = null;
		StringBuilder suggested = new StringBuilder();
		for (final String word : new String[] { "五粮", "茅台" }) {
			search.searchText.setText(word);
			// Suggestions load asynchronously, so the wait requires the list to be visible with
			// the typed word as its first item.
			waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return search.suggestionList.getVisibility() == View.VISIBLE && word.equals(
							((com.netease.jiu.data.SearchSuggestionBean) search.suggestionList.getAdapter().getItem(0)).plainName);
				}
			});
			suggested.append(shownRows(search.suggestionList));
			// Only the last word's started intent is kept in next, so the product list below
			// belongs to the second keyword.
			search.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
			next = shadowOf(search).getNextStartedActivity();
		}
		assertEquals("五粮\n五粮液 52度 500ml\n茅台\n飞天茅台 53度 500ml\n茅台王子酒 53度\n", suggested.toString());
		assertEquals(SearchProductListActivity.class.getName(), next.getComponent().getClassName());
		final SearchProductListActivity list = Robolectric.buildActivity(SearchProductListActivity.class, next).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.products.size() > 0;
			}
		});
		// Exactly two products are expected, and the price tap must move the other one to the top.
		assertEquals(2, list.products.size());
		assertTrue(shownRows(list.productList).startsWith("飞天茅台 53度 500ml\n"));
		tap(list.findViewById(R.id.search_product_list_price_container));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.products.size() == 2 && "茅台王子酒 53度".equals(list.products.get(0).name);
			}
		});

		// A single ACTION_UP at x=1 on the field brings up the empty view that holds the history.
		touch(search.searchText, 1);
		assertEquals(View.VISIBLE, search.emptyView.getVisibility());
		ListView history = (ListView) search.emptyView.findViewById(R.id.search_history_list);
		// History lists the most recent keyword first.
		assertEquals("茅台\n五粮\n", shownRows(history));
		search.findViewById(R.id.search_history_clear).performClick();
		assertEquals(View.GONE, search.emptyView.getVisibility());
		// Clearing must leave an empty string under search_history; a removed key would return the
		// null default and fail this check.
		assertEquals("", search.getSharedPreferences("jiu.netease.com", Context.MODE_PRIVATE).getString("search_history", null));

		// suggestions of both kinds: the keyboard's search goes where the top one points, however many rows were drawn
		search.searchText.setText("in");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return search.suggestionList.getVisibility() == View.VISIBLE && "in".equals(
						((com.netease.jiu.data.SearchSuggestionBean) search.suggestionList.getAdapter().getItem(0)).plainName);
			}
		});
		// Two groups are shown, each with the keyword heading and one product, and the search
		// still goes to the product list.
		assertEquals("in\n茅台王子酒 53度\nin\n奔富 Bin 389\n", shownRows(search.suggestionList));
		search.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals(SearchProductListActivity.class.getName(),
				shadowOf(search).getNextStartedActivity().getComponent().getClassName());
	}

	/** The first text of each row the list lays out on screen with a height, one line per row. */
	static String shownRows(ListView list) {
		// The main looper is idled first so pending layout and adapter work finishes before the
		// rows are read.
		shadowOf(Looper.getMainLooper()).idle();
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			// A row counts only if it is shown, has a height and starts above the list's bottom
			// edge, so rows with no height or rows below the visible area are skipped.
			if (row.isShown() && row.getHeight() > 0 && row.getTop() < list.getHeight()) {
				// Only the first line of the texts that ShareJobTest.shownTextsOf returns is kept
				// for each row.
				rows.append(ShareJobTest.shownTextsOf(row).split("\n")[0]).append('\n');
			}
		}
		return rows.toString();
	}

	/** A finger's tap at the middle of the view where it is laid out in its window. */
	static void tap(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		// The point is the view's centre in window coordinates; for example, a 100×40 view at (20,
		// 300) is tapped at (70, 320).
		float x = at[0] + view.getWidth() / 2f;
		float y = at[1] + view.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		// Both events go to the root view so that normal hit testing picks the target, as with a
		// real finger.
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		// a list performs the click once the row's pressed state has shown
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	private static void touch(View view, float x) {
		long now = SystemClock.uptimeMillis();
		// Only an ACTION_UP is sent, straight to the view, with no matching down; x is in the
		// view's own coordinates and y is always 1.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 1, 0));
	}
}
