/*
 * Signs in on the discover page and waits for the server's sale section. It then follows a sale
 * and an activity into their WebView screens and checks the URLs they load. Finally it shares the
 * activity and checks the record the server stores for the share.
 */
package com.netease.jiu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.netease.jiu.AppTestBase;
import com.netease.jiu.R;
import com.netease.jiu.util.UserPrefs;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.server.AppServer;

/** Job 18: the discover page shows the server's sales, zones and activities and opens them. */
public class DiscoverJobTest extends AppTestBase {

	@Test
	public void discoverShowsSalesAndOpensSaleAndTrial() throws Exception {
		final DiscoverActivity discover = Robolectric.buildActivity(DiscoverActivity.class).setup().get();
		signIn(discover, "zhangsan", "123456");
		// The sale title appears only after the server replies, so the sale views are read after
		// this wait.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "今日特卖".equals(((TextView) discover.findViewById(R.id.sale_title_text)).getText().toString());
			}
		});
		assertEquals("红酒", ((TextView) discover.findViewById(R.id.discover_sale_redjiu)).getText().toString());
		ViewGroup sales = (ViewGroup) discover.findViewById(R.id.discover_sale_layout);
		assertTrue(ShareJobTest.shownTextsOf(sales).contains("飞天茅台 特价"));

		// The first sale opens SaleShowActivity, whose WebView must load the sale page with
		// saleId=1 under AppServer.base().
		sales.getChildAt(0).performClick();
		Intent saleIntent = shadowOf(discover).getNextStartedActivity();
		SaleShowActivity sale = Robolectric.buildActivity(SaleShowActivity.class, saleIntent).setup().get();
		assertEquals(AppServer.base() + "app/sale/show.html?saleId=1",
				shadowOf((WebView) sale.findViewById(R.id.webview)).getLastLoadedUrl());

		ViewGroup activities = (ViewGroup) discover.findViewById(R.id.discover_sale_recommend);
		activities.getChildAt(0).performClick();
		Intent trialIntent = shadowOf(discover).getNextStartedActivity();
		DiscoverActivitiesActivity trial = Robolectric.buildActivity(DiscoverActivitiesActivity.class, trialIntent).setup().get();
		String trialUrl = shadowOf((WebView) trial.findViewById(R.id.webview)).getLastLoadedUrl();
		// The activity URL carries the signed-in user id 10001 and the auth token from UserPrefs,
		// so it only matches after signIn.
		assertEquals(AppServer.base() + "app/trial/curr.html?userId=10001&auth=" + UserPrefs.getAuth(trial), trialUrl);

		// The count is taken before sharing so the wait can look for growth rather than a fixed
		// total.
		final int records = AppServer.rows("records").size();
		trial.findViewById(R.id.right_btn).performClick();
		// right_btn opens a share popup, and weixin_layout picks the channel in it.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.weixin_layout).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return AppServer.rows("records").size() > records;
			}
		});
		List<Map<String, Object>> rows = AppServer.rows("records");
		// In the newest record, type is "3" and shareContent is the shared URL Base64-encoded from
		// UTF-8, which is decoded here and compared with trialUrl.
		assertEquals("3", rows.get(rows.size() - 1).get("type"));
		assertEquals(trialUrl, new String(java.util.Base64.getDecoder().decode((String) rows.get(rows.size() - 1).get("shareContent")), "UTF-8"));
	}
}
