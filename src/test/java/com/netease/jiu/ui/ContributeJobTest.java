/*
 * Drives the contribute flow through Robolectric-built screens and checks each effect in
 * AppServer's "products" rows. fillNewProduct leaves the add screen holding a gallery photo, a
 * price and a taste, but unsubmitted. The first test submits while signed in, finds the code by
 * search, and reaches the B detail page by manual entry. It then uses open to visit the quote,
 * update and image screens, reading the row back after each one. The second test submits while
 * signed out, which routes through login. Every asynchronous server step is awaited with waitFor,
 * using either finished or a view predicate.
 */
package com.netease.jiu.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.netease.jiu.AppTestBase;
import com.netease.jiu.R;
import com.netease.jiu.util.UserPrefs;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.Supplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Job 11: an unknown barcode is added with photo, price and taste, and is found by search; its B page then takes a quote, fields and a photo. */
public class ContributeJobTest extends AppTestBase {
	/**
	 * Used only by the first test; the second test uses its own code, so each test's product
	 * lookup finds a separate row.
	 */
	private static final String CODE = "6909999000011";

	@Test
	public void unknownBarcodeIsAddedThenQuotedCompletedAndPictured() throws Exception {
		// The screen comes back filled but not submitted, so signing in before the click sends the
		// addition directly instead of through the login screen used in the second test.
		ScanNoProductActivity add = fillNewProduct(CODE);
		signIn(add, "wangwu", "654321");
		add.findViewById(R.id.submit).performClick();
		// The add screen finishes only after the submission completes, so the row checks must wait
		// for this.
		waitFor(finished(add));
		// product returns null for an unknown code, so the lookups below throw
		// NullPointerException if the addition was not stored.
		Map<String, Object> product = product(CODE);
		assertEquals("B", product.get("base"));
		assertEquals("口感不错", product.get("info"));
		// The one photo picked in fillNewProduct is the single entry here; the image step at the
		// end expects the count to rise to 2.
		assertEquals(1, ((List<?>) product.get("pics")).size());
		// Read through Number because the row may hold any numeric type; a delta of 0 demands
		// exactly 268.0 from the typed "268".
		assertEquals(268.0, ((Number) product.get("minPrice")).doubleValue(), 0);
		// The barcode is passed as the search query "q"; the list fills asynchronously, hence the
		// wait for exactly one product.
		final SearchProductListActivity found = Robolectric.buildActivity(SearchProductListActivity.class,
				new Intent().putExtra("q", CODE)).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return found.products.size() == 1;
			}
		});
		// SearchJobTest.shownRows renders the visible rows; the single row for this code ends with
		// a newline.
		assertEquals("条码 " + CODE + "\n", SearchJobTest.shownRows(found.productList));

		ScanCodeHandActivity hand = Robolectric.buildActivity(ScanCodeHandActivity.class).setup().get();
		((EditText) hand.findViewById(R.id.num)).setText(CODE);
		// With the code typed into num, right_btn2 starts the product page, whose intent is then
		// used to build the B detail screen.
		hand.findViewById(R.id.right_btn2).performClick();
		Intent page = ScanJobTest.nextStarted(hand);
		ProductDetailBActivity b = Robolectric.buildActivity(ProductDetailBActivity.class, page).setup().get();

		ProductBQuoteActivity quote = open(b, R.id.product_name_share, ProductBQuoteActivity.class);
		// Before any quote, min and max price are both the 268 entered at addition, so the range
		// reads "268-268元".
		assertEquals("268-268元", ((TextView) b.findViewById(R.id.product_price)).getText().toString());
		((EditText) quote.findViewById(R.id.price)).setText("300");
		quote.findViewById(R.id.right_btn2).performClick();
		// Submitting the quote of 300 starts the B detail page again, and the server row's
		// maxPrice becomes 300.0.
		assertEquals(ProductDetailBActivity.class.getName(), ScanJobTest.nextStarted(quote).getComponent().getClassName());
		assertEquals(300.0, ((Number) product(CODE).get("maxPrice")).doubleValue(), 0);

		ProductBUpdateActivity update = open(b, R.id.product_info_share, ProductBUpdateActivity.class);
		((EditText) update.findViewById(R.id.brand)).setText("自酿坊");
		((EditText) update.findViewById(R.id.proof)).setText("53");
		((EditText) update.findViewById(R.id.net)).setText("500");
		((EditText) update.findViewById(R.id.flavor)).setText("米香型");
		// Submitting starts a fresh B page; waiting for its brand text shows that the page
		// reloaded the updated values from the server.
		update.findViewById(R.id.submit).performClick();
		final TextView brand = (TextView) Robolectric.buildActivity(ProductDetailBActivity.class,
				ScanJobTest.nextStarted(update)).setup().get().findViewById(R.id.product_brand);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "自酿坊".equals(brand.getText().toString());
			}
		});
		// proof and net were typed as text but are stored as numbers, so "53" and "500" are
		// compared as 53.0 and 500.0.
		product = product(CODE);
		assertEquals("自酿坊", product.get("brandName"));
		assertEquals(53.0, ((Number) product.get("proof")).doubleValue(), 0);
		assertEquals(500.0, ((Number) product.get("net")).doubleValue(), 0);
		assertEquals("米香型", product.get("flavor"));

		// External storage is marked mounted before the tap, and image_side then starts a capture
		// intent. The test serves the bytes of wine.png for that intent's EXTRA_OUTPUT Uri and
		// returns RESULT_OK, which mimics a camera that wrote the file. The Supplier builds a new
		// stream on each call, so the photo can be read more than once.
		final ProductBUpdateImageActivity images = open(b, R.id.product_image_share, ProductBUpdateImageActivity.class);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		images.findViewById(R.id.image_side).performClick();
		Intent capture = shadowOf(images).getNextStartedActivity();
		final byte[] photo = Files.readAllBytes(Paths.get("stubs/standin/server/wine.png"));
		shadowOf(images.getContentResolver()).registerInputStreamSupplier(
				(Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT), new Supplier<InputStream>() {
					public InputStream get() {
						return new ByteArrayInputStream(photo);
					}
				});
		shadowOf(images).receiveResult(capture, Activity.RESULT_OK, null);
		images.findViewById(R.id.submit).performClick();
		waitFor(finished(images));
		// The captured picture is added to the one from the add screen, which gives 2.
		assertEquals(2, ((List<?>) product(CODE).get("pics")).size());
	}

	@Test
	public void signedOutAdditionIsSentOnceSignedIn() throws Exception {
		ScanNoProductActivity add = fillNewProduct("6909999000028");
		// The user is cleared after filling, so the submit finds no signed-in user.
		UserPrefs.clearUser(add);
		add.findViewById(R.id.submit).performClick();
		// While signed out, submit starts login instead of finishing, and the typed price rides
		// along as the "submitone" extra, "268".
		Intent intent = shadowOf(add).getNextStartedActivity();
		assertEquals("268", intent.getStringExtra("submitone"));
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
		// The credentials are typed only after the login screen has obtained a non-empty init key.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !TextUtils.isEmpty(UserPrefs.getInitKey(login));
			}
		});
		((EditText) login.findViewById(R.id.username)).setText("wangwu");
		((EditText) login.findViewById(R.id.password)).setText("654321");
		login.findViewById(R.id.login).performClick();
		// The add screen finishes only once the pending addition is sent after login; postUserId
		// must then be the signed-in account's id, "10021".
		waitFor(finished(add));
		assertEquals("10021", product("6909999000028").get("postUserId"));
	}

	/** The add-product screen for a barcode, with a gallery photo, a price of 268 and a taste. */
	private static ScanNoProductActivity fillNewProduct(String code) throws Exception {
		ShareJobTest.galleryPhoto();
		ScanNoProductActivity add = Robolectric.buildActivity(ScanNoProductActivity.class,
				new Intent().putExtra("barCode", code)).setup().get();
		add.findViewById(R.id.image_front).performClick();
		// Tapping image_front shows a chooser dialog; item 1 is the choice whose started intent is
		// built into MultiPhotoSelectActivity below.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = shadowOf(add).getNextStartedActivity();
		MultiPhotoSelectActivity picker = Robolectric.buildActivity(MultiPhotoSelectActivity.class, pick).setup().get();
		GridView grid = (GridView) picker.findViewById(R.id.gridview);
		// getView(0, null, grid) inflates the first cell so its click selects it; "over" then
		// confirms and sets the picker's result.
		grid.getAdapter().getView(0, null, grid).performClick();
		picker.findViewById(R.id.over).performClick();
		// The picker was built separately, so its result code and intent are handed to the add
		// screen by hand as the result of the pick intent.
		shadowOf(add).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		((EditText) add.findViewById(R.id.scan_price)).setText("268");
		((EditText) add.findViewById(R.id.scan_taste)).setText("口感不错");
		return add;
	}

	/** Scrolls to a button of the page, taps it and builds the screen it starts, which must be of the given class. */
	private static <T extends Activity> T open(Activity from, int button, Class<T> screen) {
		View view = from.findViewById(button);
		// Asks any scrolling parent to bring the whole button into view immediately before
		// SearchJobTest.tap taps it.
		view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
		SearchJobTest.tap(view);
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails as soon as the button starts a screen of a different class.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * A waitFor predicate that turns true once the activity has called finish.
	 */
	private static Callable<Boolean> finished(final Activity activity) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return activity.isFinishing();
			}
		};
	}

	/**
	 * Scans the products rows in order and returns the first whose barCode equals code, or null
	 * when none does.
	 */
	private static Map<String, Object> product(String code) throws Exception {
		for (Map<String, Object> row : standin.server.AppServer.rows("products")) {
			if (code.equals(row.get("barCode"))) {
				return row;
			}
		}
		return null;
	}
}
