/*
 * Runs the authenticity-check screens. judge feeds a generated barcode image to the scan screen in
 * judge mode and returns the screen the scan starts. The first test follows a known code to the
 * product's details and actions, then a brand's guides and an article where each vote must raise
 * its server count by one. The second follows an unknown code to the no-result screen and its
 * built-in guide. count reads the server row of the document recorded in AppState.userIdentity, so
 * votes are checked on the server rather than on screen. The class runs in native graphics mode.
 */
package com.netease.jiu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.jiu.AppTestBase;
import com.netease.jiu.R;
import com.netease.jiu.util.AppState;

import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Job 13: a scanned barcode finds its product's guides, a brand its articles, and votes are counted. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IdenJobTest extends AppTestBase {

	/** The scan screen in its authenticity mode, pointed at the image of the given barcode. */
	private static Intent judge(String code) throws Exception {
		// The image path is set as system property jiu.camera.image, and the ringer is silenced,
		// before the scan screen is built.
		System.setProperty("jiu.camera.image", ScanJobTest.barcodeImage(code).getPath());
		((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
				.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		ScanCodeActivity scan = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();
		// The judge button is pressed before startCamera, so the scan runs in authenticity mode.
		scan.findViewById(R.id.judge).performClick();
		ScanJobTest.startCamera(scan);
		return ScanJobTest.nextStarted(scan);
	}

	@Test
	public void barcodeAndBrandLeadToArticlesWhoseVotesAreCounted() throws Exception {
		Intent found = judge("6901234560022");
		assertEquals(IdenProductActivity.class.getName(), found.getComponent().getClassName());
		final IdenProductActivity product = Robolectric.buildActivity(IdenProductActivity.class, found).setup().get();
		// shown joins the listed views' texts with single spaces in order: name, flavor, proof,
		// price, sms hint, sms number, phone, web.
		assertEquals("茅台王子酒 53度 酱香型 53度 ￥198 编辑防伪码发送到10660001 10660001 4006-000-001 http://www.brand-one.example",
				shown(product, R.id.name, R.id.flavor, R.id.proof, R.id.price, R.id.iden_sms, R.id.sms, R.id.phone, R.id.web));
		LinearLayout productGuides = (LinearLayout) product.findViewById(R.id.iden_friend_layout);
		assertEquals("如何辨别真假茅台", ((TextView) productGuides.getChildAt(0).findViewById(R.id.title)).getText().toString());
		// The product image loads asynchronously, so the test waits for a drawable.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((ImageView) product.findViewById(R.id.img)).getDrawable() != null;
			}
		});
		product.findViewById(R.id.sms_btn).performClick();
		Intent sms = shadowOf(product).getNextStartedActivity();
		// Each intent's action and data are checked as one string, e.g. ACTION_SENDTO followed by
		// smsto: and the sms number.
		assertEquals(Intent.ACTION_SENDTO + " smsto:10660001", sms.getAction() + " " + sms.getData());
		product.findViewById(R.id.phone_btn).performClick();
		Intent phone = shadowOf(product).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL + " tel:4006-000-001", phone.getAction() + " " + phone.getData());
		product.findViewById(R.id.web_btn).performClick();
		Intent web = shadowOf(product).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW + " http://www.brand-one.example", web.getAction() + " " + web.getData());

		final IdenBrandActivity brand = Robolectric.buildActivity(IdenBrandActivity.class,
				new Intent().putExtra("brandId", 1)).setup().get();
		final LinearLayout guides = (LinearLayout) brand.findViewById(R.id.iden_friend_layout);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return guides.getChildCount() > 0;
			}
		});
		assertEquals("茅台", ((TextView) brand.findViewById(R.id.brand)).getText().toString());
		guides.getChildAt(0).performClick();
		IdenArticleActivity article = Robolectric.buildActivity(IdenArticleActivity.class,
				shadowOf(brand).getNextStartedActivity()).setup().get();
		// The body is set with loadDataWithBaseURL, and its images point under AppServer.base().
		String shown = shadowOf((WebView) article.findViewById(R.id.body)).getLastLoadDataWithBaseURL().data;
		assertTrue(shown.contains("真茅台瓶盖为红色胶帽") && shown.contains("<img src='" + standin.server.AppServer.base() + "img/wine.png'"));

		// Counts are read before voting; each vote must raise only its own field by one.
		long use = count("useCount"), useless = count("uselessCount");
		vote(article, R.id.use);
		vote(article, R.id.useless);
		assertEquals(use + 1, count("useCount"));
		assertEquals(useless + 1, count("uselessCount"));

		final IdenMethodActivity common = Robolectric.buildActivity(IdenMethodActivity.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The common-method page must end up listing exactly two guides.
				return ((LinearLayout) common.findViewById(R.id.iden_friend_layout)).getChildCount() == 2;
			}
		});
	}

	@Test
	public void unknownBarcodeOffersToAddItAndTheBuiltInGuides() throws Exception {
		Intent none = judge("6900000000014");
		assertEquals(IdenNoResultActivity.class.getName(), none.getComponent().getClassName());
		IdenNoResultActivity result = Robolectric.buildActivity(IdenNoResultActivity.class, none).setup().get();
		result.findViewById(R.id.iden_submit_layout).performClick();
		// The submit row passes the unknown code on as "barCode" for the add screen.
		assertEquals("6900000000014", shadowOf(result).getNextStartedActivity().getStringExtra("barCode"));
		result.findViewById(R.id.iden_buy_layout).performClick();
		IdenArticleActivity article = Robolectric.buildActivity(IdenArticleActivity.class,
				shadowOf(result).getNextStartedActivity()).setup().get();
		assertTrue(shadowOf((WebView) article.findViewById(R.id.body)).getLastLoadDataWithBaseURL().data.contains("第一式眼盯包装细触六面"));
		long use = count("useCount");
		vote(article, R.id.use);
		assertEquals(use + 1, count("useCount"));
	}

	private static void vote(IdenArticleActivity article, int button) throws Exception {
		// The toast is reset so the wait sees only this vote's toast, which must be the do_success
		// text.
		ShadowToast.reset();
		article.findViewById(button).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
		assertEquals(article.getString(R.string.do_success), ShadowToast.getTextOfLatestToast());
	}

	private static String shown(android.app.Activity activity, int... ids) {
		StringBuilder text = new StringBuilder();
		for (int id : ids) {
			// A space goes before every text except the first, so the result has no leading or
			// trailing space.
			text.append(text.length() == 0 ? "" : " ").append(((TextView) activity.findViewById(id)).getText());
		}
		return text.toString();
	}

	/** The server's count of the shown article. */
	private static long count(String key) throws Exception {
		// Returns -1 when no row has the docId; the vote checks then fail, because -1 + 1 = 0 is
		// not -1.
		for (Map<String, Object> row : standin.server.AppServer.rows("articles")) {
			if (AppState.userIdentity.docId.equals(row.get("docId"))) {
				return ((Number) row.get(key)).longValue();
			}
		}
		return -1;
	}
}
