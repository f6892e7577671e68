package com.netease.jiu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.webkit.WebView;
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
		System.setProperty("jiu.camera.image", ScanJobTest.barcodeImage(code).getPath());
		((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
				.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		ScanCodeActivity scan = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();
		scan.findViewById(R.id.judge).performClick();
		ScanJobTest.startCamera(scan);
		return ScanJobTest.nextStarted(scan);
	}

	@Test
	public void barcodeAndBrandLeadToArticlesWhoseVotesAreCounted() throws Exception {
		Intent found = judge("3001234560060");
		assertEquals(IdenProductActivity.class.getName(), found.getComponent().getClassName());
		assertEquals("拉菲传奇波尔多干红", AppState.identityData.product.get(0).name);
		assertEquals("拉菲酒标识别", AppState.identityData.userIdentify.get(0).title);
		Robolectric.buildActivity(IdenProductActivity.class, found).setup();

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
		String shown = shadowOf((WebView) article.findViewById(R.id.body)).getLastLoadDataWithBaseURL().data;
		assertTrue(shown.contains("真茅台瓶盖为红色胶帽") && shown.contains("<img src='" + standin.server.AppServer.base() + "img/wine.png'"));

		long use = count("useCount"), useless = count("uselessCount");
		vote(article, R.id.use);
		vote(article, R.id.useless);
		assertEquals(use + 1, count("useCount"));
		assertEquals(useless + 1, count("uselessCount"));

		final IdenMethodActivity common = Robolectric.buildActivity(IdenMethodActivity.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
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
		ShadowToast.reset();
		article.findViewById(button).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
		assertEquals(article.getString(R.string.do_success), ShadowToast.getTextOfLatestToast());
	}

	/** The server's count of the shown article. */
	private static long count(String key) throws Exception {
		for (Map<String, Object> row : standin.server.AppServer.rows("articles")) {
			if (AppState.userIdentity.docId.equals(row.get("docId"))) {
				return ((Number) row.get(key)).longValue();
			}
		}
		return -1;
	}
}
