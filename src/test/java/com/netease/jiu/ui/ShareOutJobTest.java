/*
 * Checks that sharing from sale, product and share-detail pages reaches each platform SDK and that
 * the server logs one record per share. The SDK classes expose static lists, sentRequests and
 * uploadedTexts, that collect what the app sends. Each test notes a list's size before acting and
 * reads the entry at that old index, so entries left by other tests don't interfere. In the same
 * way the "records" table's size is noted first, and only rows added after it are examined. Every
 * share starts by tapping right_btn, then a platform item in the latest popup window.
 */
package com.netease.jiu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.netease.jiu.AppTestBase;
import com.netease.jiu.R;
import com.netease.jiu.wxapi.WXEntryActivity;
import com.sina.weibo.sdk.openapi.StatusesAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import im.yixin.sdk.api.SendMessageToYX;
import im.yixin.sdk.api.YXAPIFactory;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.AppServer;

/** Job 15: a sale page shared to WeChat, Yixin and Weibo; each share is recorded on the server. */
public class ShareOutJobTest extends AppTestBase {

	static void tapInSharePopup(int id) {
		// The share menu is a PopupWindow; the application shadow keeps the most recently shown
		// one, whose content view holds the platform buttons.
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		popup.findViewById(id).performClick();
	}

	/**
	 * Locks the list while reading its size, so the read is made under the same monitor as any
	 * writer that synchronizes on it. The result is true once the list has grown past the noted
	 * size: with 4 noted, it is true at 5.
	 */
	static Callable<Boolean> sizeAbove(final List<?> list, final int size) {
		return new Callable<Boolean>() {
			public Boolean call() {
				synchronized (list) {
					return list.size() > size;
				}
			}
		};
	}

	@Test
	public void salePageReachesEachSdkAndIsRecorded() throws Exception {
		String detailUrl = AppServer.base() + "app/sale/show.html?saleId=1";
		// These extras give the sale's id, name, image and page URL; the assertions expect the
		// name and URL to reappear in each platform's message.
		Intent intent = new Intent().putExtra("discover_singleId", "1").putExtra("discover_singleDetailUrl", detailUrl)
				.putExtra("discover_singleName", "飞天茅台 特价").putExtra("discover_singleImgUrl", AppServer.base() + "img/wine.png");
		SaleShowActivity sale = Robolectric.buildActivity(SaleShowActivity.class, intent).setup().get();
		signIn(sale, "zhangsan", "123456");
		// Baselines taken after sign-in: the records count and each SDK list's size, so each new
		// entry is found at its baseline index.
		final int records = AppServer.rows("records").size();
		int weixin = WXAPIFactory.sentRequests.size(), yixin = YXAPIFactory.sentRequests.size();
		int weibo = StatusesAPI.uploadedTexts.size();

		sale.findViewById(R.id.right_btn).performClick();
		// The friend item sends to the timeline scene; the title is a fixed text followed by the
		// sale name, the web page is the detail URL, and thumbnail bytes are attached.
		tapInSharePopup(R.id.weixin_friend_layout);
		waitFor(sizeAbove(WXAPIFactory.sentRequests, weixin));
		SendMessageToWX.Req wx = (SendMessageToWX.Req) WXAPIFactory.sentRequests.get(weixin);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, wx.scene);
		assertEquals("酒友APP推荐天天特价酒品：飞天茅台 特价", wx.message.title);
		assertEquals(detailUrl, ((WXWebpageObject) wx.message.mediaObject).webpageUrl);
		assertTrue(wx.message.thumbData.length > 0);
		// The SDK's reply is delivered by building WXEntryActivity from the intent the sale page
		// started; it shows share_ok as a toast and finishes.
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, shadowOf(sale).getNextStartedActivity()).setup().get();
		assertEquals(sale.getString(R.string.share_ok), ShadowToast.getTextOfLatestToast());
		assertTrue(entry.isFinishing());

		sale.findViewById(R.id.right_btn).performClick();
		tapInSharePopup(R.id.yixin_layout);
		waitFor(sizeAbove(YXAPIFactory.sentRequests, yixin));
		SendMessageToYX.Req yx = (SendMessageToYX.Req) YXAPIFactory.sentRequests.get(yixin);
		// Yixin gets the session scene, with the sale name as the description.
		assertEquals(SendMessageToYX.Req.YXSceneSession, yx.scene);
		assertEquals("飞天茅台 特价", yx.message.description);

		sale.findViewById(R.id.right_btn).performClick();
		tapInSharePopup(R.id.weibo_layout);
		waitFor(sizeAbove(StatusesAPI.uploadedTexts, weibo));
		// The Weibo status text holds the sale name and ends with the detail URL.
		assertTrue(StatusesAPI.uploadedTexts.get(weibo).endsWith(detailUrl));
		assertTrue(StatusesAPI.uploadedTexts.get(weibo).contains("飞天茅台 特价"));

		// Records are posted asynchronously, so the test waits for three new rows before reading
		// them.
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return AppServer.rows("records").size() >= records + 3;
			}
		});
		List<Map<String, Object>> rows = AppServer.rows("records");
		String plats = "";
		// Each new row carries the same user, shareContent and type; the plat values are joined so
		// that 5, 1 and 3 can each be looked for regardless of the order the rows arrived in.
		for (Map<String, Object> row : rows.subList(records, rows.size())) {
			assertEquals("10001", row.get("userId"));
			assertEquals("MQ==", row.get("shareContent"));
			assertEquals("2", row.get("type"));
			plats += row.get("plat");
		}
		// Exactly three rows: one per share and no extras.
		assertEquals(3, rows.size() - records);
		assertTrue(plats.contains("5") && plats.contains("1") && plats.contains("3"));
	}

	@Test
	public void productAndSharePagesAreRecorded() throws Exception {
		final ProductDetailAActivity product = Robolectric.buildActivity(ProductDetailAActivity.class,
				new Intent().putExtra("productId", 1)).setup().get();
		signIn(product, "zhangsan", "123456");
		// The share menu is opened only after the product data has loaded.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return product.productFeed != null;
			}
		});
		final int records = AppServer.rows("records").size();
		int weixin = WXAPIFactory.sentRequests.size();
		product.findViewById(R.id.right_btn).performClick();
		tapInSharePopup(R.id.weixin_layout);
		waitFor(sizeAbove(WXAPIFactory.sentRequests, weixin));
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// Equality rather than at-least, so a duplicate record for the one share fails the
				// wait.
				return AppServer.rows("records").size() == records + 1;
			}
		});
		Map<String, Object> row = AppServer.rows("records").get(records);
		assertEquals(Arrays.asList("10001", "4"), Arrays.asList(row.get("userId"), row.get("plat")));

		// The share detail page for share 2, shared to Yixin, adds the next row, with plat 1 and
		// type 1.
		ShareDetailActivity share = ShareDetailJobTest.open("2");
		share.findViewById(R.id.right_btn).performClick();
		tapInSharePopup(R.id.yixin_layout);
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return AppServer.rows("records").size() == records + 2;
			}
		});
		row = AppServer.rows("records").get(records + 1);
		assertEquals(Arrays.asList("10001", "1", "1"), Arrays.asList(row.get("userId"), row.get("plat"), row.get("type")));
	}
}
