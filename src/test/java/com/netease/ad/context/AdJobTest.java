/*
 * Runs the ad flow end to end under Robolectric. It opens NTESAdTest, taps its ask button and
 * waits for a visible AdView that has content. It then clicks the ad, follows the started
 * AdActivity and fires a download from its WebView. Finally it destroys the host and waits until
 * AdServer has recorded exactly one show and one click for ad1. findAdView and findWebView search
 * the view tree depth first and return the first match.
 */
package com.netease.ad.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.netease.ad.AdActivity;
import com.netease.ad.AdView;
import com.netease.jiu.AppTestBase;
import com.netease.jiu.R;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.adserver.AdServer;

/** Job 27: an ad asked of the ad server is shown, its click opens its page, its show and click reach the server. */
public class AdJobTest extends AppTestBase {
	private static AdView findAdView(View view) {
		if (view instanceof AdView) {
			return (AdView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				AdView found = findAdView(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static WebView findWebView(View view) {
		if (view instanceof WebView) {
			return (WebView) view;
		}
		// Because the instanceof test sits in the loop condition, a leaf view skips the loop and
		// falls through to null without a separate branch.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			WebView found = findWebView(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void askedAdIsShownClickedAndCounted() throws Exception {
		// The server is reset first so that the exact counts of 1 at the end reflect only this
		// run's requests.
		AdServer.reset();
		final ActivityController<NTESAdTest> controller = Robolectric.buildActivity(NTESAdTest.class).setup();
		final NTESAdTest activity = controller.get();
		activity.findViewById(R.id.ask).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				AdView adView = findAdView(activity.getWindow().getDecorView());
				// The ad counts as shown only once it has at least one child and is visible, not
				// merely once it is attached.
				return adView != null && adView.getChildCount() > 0 && adView.getVisibility() == View.VISIBLE;
			}
		});
		AdView adView = findAdView(activity.getWindow().getDecorView());
		assertEquals("ad1", adView.getAdItem().getId());
		// The click goes to the AdView's last child.
		adView.getChildAt(adView.getChildCount() - 1).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Each poll advances the main looper by 100 ms, so delayed click handling gets a
				// chance to run.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				return shadowOf(activity).peekNextStartedActivity() != null;
			}
		});
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(AdActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(started.getStringExtra("url").endsWith("/landing"));
		// a file the ad's page offers opens as the type it was served with, not as a package to install
		AdActivity page = Robolectric.buildActivity(AdActivity.class, started).setup().get();
		// The download is started with an empty user agent and content disposition, MIME type
		// image/gif and length 0, and the viewer intent must keep that type.
		shadowOf(findWebView(page.getWindow().getDecorView())).getDownloadListener().onDownloadStart(
				started.getStringExtra("url").replace("/landing", "/res/ad.gif"), "", "", "image/gif", 0);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(activity).peekNextStartedActivity() != null;
			}
		});
		assertEquals("image/gif", shadowOf(activity).getNextStartedActivity().getType());
		// waitFor polls until both counts are positive, and the exact asserts after it then reject
		// a duplicated report.
		controller.pause().stop().destroy();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return AdServer.getShows("ad1") > 0 && AdServer.getClicks("ad1") > 0;
			}
		});
		assertEquals(1, AdServer.getShows("ad1"));
		assertEquals(1, AdServer.getClicks("ad1"));
	}
}
