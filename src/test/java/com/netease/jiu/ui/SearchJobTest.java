package com.netease.jiu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.netease.jiu.AppTestBase;
import com.netease.jiu.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SearchJobTest extends AppTestBase {

	@Test
	public void keywordGivesSuggestionsResultsAndHistory() throws Exception {
		final SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return search.findViewById(R.id.search_index_brand_layout) != null
						&& ((android.view.ViewGroup) search.findViewById(R.id.search_index_brand_layout)).getChildCount() > 0;
			}
		});
		search.searchText.setText("茅台");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return search.suggestionList.getVisibility() == View.VISIBLE;
			}
		});
		assertEquals("茅台", ((com.netease.jiu.data.SearchSuggestionBean) search.suggestionList.getAdapter().getItem(0)).plainName);
		assertEquals(3, search.suggestionList.getAdapter().getCount());

		search.searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Intent next = shadowOf(search).getNextStartedActivity();
		assertEquals(SearchProductListActivity.class.getName(), next.getComponent().getClassName());
		final SearchProductListActivity list = Robolectric.buildActivity(SearchProductListActivity.class, next).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.products.size() > 0;
			}
		});
		assertEquals(2, list.products.size());
		assertEquals("飞天茅台 53度 500ml", list.products.get(0).name);
		list.findViewById(R.id.search_product_list_price_container).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.products.size() == 2 && "茅台王子酒 53度".equals(list.products.get(0).name);
			}
		});

		touch(search.searchText, 1);
		assertEquals(View.VISIBLE, search.emptyView.getVisibility());
		ListView history = (ListView) search.emptyView.findViewById(R.id.search_history_list);
		assertEquals("茅台", history.getAdapter().getItem(0));
		search.findViewById(R.id.search_history_clear).performClick();
		assertEquals(View.GONE, search.emptyView.getVisibility());
		assertEquals("", search.getSharedPreferences("jiu.netease.com", Context.MODE_PRIVATE).getString("search_history", null));
	}

	private static void touch(View view, float x) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 1, 0));
	}
}
