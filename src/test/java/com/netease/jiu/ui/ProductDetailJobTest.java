/*
 * Exercises the product detail pages. The first test opens product 1, waits for its feed and a
 * seeded comment, signs in, toggles the favourite twice, posts a comment through CommentActivity
 * and hands the result back, reports the seeded comment and deletes the new one, checking each
 * step against AppServer's tables. The second opens a red wine page for product 5 and reads its
 * volume and strength. row and shows search the comments container's view tree by text, while
 * comment searches the server's comments table.
 */
package com.netease.jiu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.netease.jiu.AppTestBase;
import com.netease.jiu.R;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.AppServer;

public class ProductDetailJobTest extends AppTestBase {

	@Test
	public void productInfoFavouriteAndComments() throws Exception {
		final ProductDetailAActivity detail = Robolectric.buildActivity(ProductDetailAActivity.class,
				new Intent().putExtra("productId", 1)).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Both the product feed and a rendered seeded comment are awaited because later
				// steps click comment rows.
				return detail.productFeed != null && row(detail, "收藏了一瓶") != null;
			}
		});
		assertEquals("飞天茅台 53度 500ml", ((TextView) detail.findViewById(R.id.product_name)).getText().toString());
		// Signing in after the page has loaded means the page was first drawn signed out, so the
		// fav and comment actions must pick up the session at click time.
		signInNew(detail, "32401");

		detail.findViewById(R.id.fav).performClick();
		// The same button toggles: the first click expects the added toast, the second the
		// cancelled one.
		waitFor(toast(detail.getString(R.string.fav_success)));
		detail.findViewById(R.id.fav).performClick();
		waitFor(toast(detail.getString(R.string.fav_cancel)));

		detail.findViewById(R.id.comment).performClick();
		// getNextStartedActivityForResult keeps the exact request intent, so the same object can
		// be passed to receiveResult below.
		Intent input = shadowOf(detail).getNextStartedActivityForResult().intent;
		final CommentActivity comment = Robolectric.buildActivity(CommentActivity.class, input).setup().get();
		((TextView) comment.findViewById(R.id.content)).setText("酱香浓郁");
		comment.findViewById(R.id.right_btn2).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return comment.isFinishing();
			}
		});
		Map<String, Object> posted = comment("酱香浓郁");
		assertEquals("32401", posted.get("userId"));
		// refId carries product id 1 as a string.
		assertEquals("1", posted.get("refId"));
		// The new comment row is awaited only after this RESULT_OK has been delivered to the
		// detail page.
		shadowOf(detail).receiveResult(input, Activity.RESULT_OK, new Intent());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return row(detail, "酱香浓郁") != null;
			}
		});

		// The count is taken first so the wait can detect exactly one new report.
		int reports = AppServer.rows("reports").size();
		row(detail, "收藏了一瓶").performClick();
		// Item 1 of this row's dialog reports the seeded comment; the same index on the user's own
		// comment below deletes it.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				return AppServer.rows("reports").size() == reports + 1;
			}
		});
		List<Map<String, Object>> all = AppServer.rows("reports");
		// The newest report row names comment 2, the seeded comment clicked above.
		assertEquals("2", all.get(all.size() - 1).get("commentId"));

		row(detail, "酱香浓郁").performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		waitFor(new Callable<Boolean>() {
			public Boolean call() throws Exception {
				// Both the server row and the shown row must be gone, so the delete is checked end
				// to end.
				return comment("酱香浓郁") == null && row(detail, "酱香浓郁") == null;
			}
		});
		assertNull(comment("酱香浓郁"));
		// Deleting the new comment leaves the seeded one on the page.
		assertNotNull(row(detail, "收藏了一瓶"));
	}

	@Test
	public void redPageShowsSpecAndDegree() throws Exception {
		final ProductDetailRedActivity red = Robolectric.buildActivity(ProductDetailRedActivity.class,
				new Intent().putExtra("productId", 5)).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) red.findViewById(R.id.product_proof)).getText().length() > 0;
			}
		});
		assertEquals("750ml", ((TextView) red.findViewById(R.id.product_proof)).getText().toString());
		assertEquals("12.5%vol", ((TextView) red.findViewById(R.id.product_wine)).getText().toString());
	}

	/**
	 * Builds a condition that is true once the latest toast equals text; with no toast yet it
	 * stays false.
	 */
	static Callable<Boolean> toast(final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		};
	}

	/**
	 * Returns the first row of the comments table whose content equals content, or null.
	 */
	static Map<String, Object> comment(String content) throws Exception {
		for (Map<String, Object> row : AppServer.rows("comments")) {
			if (content.equals(row.get("content"))) {
				return row;
			}
		}
		return null;
	}

	/** The comment row of the page that shows text. */
	static View row(ProductDetailActivity detail, String text) {
		ViewGroup comments = (ViewGroup) detail.findViewById(R.id.comments);
		for (int i = 0; i < comments.getChildCount(); i++) {
			if (shows(comments.getChildAt(i), text)) {
				return comments.getChildAt(i);
			}
		}
		return null;
	}

	/**
	 * Depth-first: true if view is a TextView showing exactly text, or if any descendant is; an
	 * EditText counts as a TextView here too.
	 */
	static boolean shows(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return true;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (shows(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}
}
