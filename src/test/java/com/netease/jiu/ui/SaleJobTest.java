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
		rows.performItemClick(rows.getChildAt(1), 1, 1);
		SaleShowActivity page = Robolectric.buildActivity(SaleShowActivity.class,
				shadowOf(sales).getNextStartedActivity()).setup().get();
		WebView web = (WebView) page.findViewById(R.id.webview);
		assertEquals(AppState.saleList.get(0).detailUrl, shadowOf(web).getLastLoadedUrl());
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(AppServer.base() + "app/sale/show.html?saleId="));
		page.findViewById(R.id.right).performClick();
		assertEquals(AppState.saleList.get(1).detailUrl, shadowOf(web).getLastLoadedUrl());
	}
}
