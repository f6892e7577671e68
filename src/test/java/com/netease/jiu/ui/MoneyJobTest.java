/*
 * Checks the coin screens for a fresh user: one request posted directly through HttpUtils gives
 * the user a balance and one history entry, MyActivity's coin row opens MyMoneyActivity showing
 * both, and that screen's right button opens a bundled help page. Each screen is built from the
 * intent the previous screen started.
 */
package com.netease.jiu.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.jiu.AppTestBase;
import com.netease.jiu.R;
import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MoneyJobTest extends AppTestBase {

	@Test
	public void moneyListAndDetail() throws Exception {
		Activity host = Robolectric.setupActivity(Activity.class);
		signInNew(host, "32301");
		// Request 89 is sent with the new user's id; the balance of 2 and the single history row
		// asserted below are expected to come from this call.
		HttpUtils.postObject(AbstractFeed.class, host, new HashMap<String, String>(), 89, UserPrefs.getUserid(host));
		final MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return my.mineFeed != null;
			}
		});
		my.findViewById(R.id.my_jiumoney_layout).performClick();
		final MyMoneyActivity money = Robolectric.buildActivity(MyMoneyActivity.class,
				shadowOf(my).getNextStartedActivity()).setup().get();
		final ListView list = (ListView) money.findViewById(R.id.list);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The adapter also counts header views, so a count above the header count is what
				// shows at least one data row has arrived.
				return list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount();
			}
		});
		assertEquals("酒币：2", ((TextView) money.findViewById(R.id.my_money)).getText().toString());
		// Asking the adapter for the position just past the headers yields the first data row's
		// view.
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertEquals("每日签到", ((TextView) row.findViewById(R.id.type)).getText().toString());
		assertEquals("+2酒币（签到）", ((TextView) row.findViewById(R.id.money_do)).getText().toString());

		money.findViewById(R.id.right_btn).performClick();
		MyMoneyDetailActivity detail = Robolectric.buildActivity(MyMoneyDetailActivity.class,
				shadowOf(money).getNextStartedActivity()).setup().get();
		// The help text is a bundled asset, so the loaded URL is checked rather than the page
		// content.
		assertEquals("file:///android_asset/jiuCoinHelp.html",
				shadowOf((WebView) detail.findViewById(R.id.moneybody)).getLastLoadedUrl());
	}
}
