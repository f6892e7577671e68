/*
 * Exercises the home screen against AppServer. openHome builds HomeActivity and waits until the
 * share strip has children, and other tests reuse it. The first test checks the topic, hot-user
 * and carousel sections, then signs in, posts a share with request 5 and forces a refresh, after
 * which the newest share must open first. The second test accepts the version dialog and drives
 * DownloadService until it writes a package whose version.txt matches the offered version.
 */
package com.netease.jiu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.jiu.AppTestBase;
import com.netease.jiu.R;
import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.service.DownloadService;
import com.netease.jiu.util.AppState;
import com.netease.jiu.util.HttpUtils;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.server.AppServer;

public class HomeJobTest extends AppTestBase {

	static HomeActivity openHome() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		final ViewGroup shares = (ViewGroup) home.findViewById(R.id.home_share_layout);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Children in the share layout mean the first feed has been drawn, and callers
				// rely on that before reading other sections.
				return shares.getChildCount() > 0;
			}
		});
		return home;
	}

	@Test
	public void homeShowsFeedAndRefreshShowsNewShare() throws Exception {
		HomeActivity home = openHome();
		assertEquals("新年晒酒活动", ((TextView) home.findViewById(R.id.home_topic_dian_name)).getText().toString());
		assertTrue(((ViewGroup) home.findViewById(R.id.home_topic_layout)).getChildCount() > 0);
		assertTrue(((ViewGroup) home.findViewById(R.id.home_hotuser_layout)).getChildCount() > 0);
		assertEquals("关注", ((TextView) home.findViewById(R.id.hotuser_attention)).getText().toString());
		ViewGroup carousel = (ViewGroup) home.findViewById(R.id.home_topic_image_viewpager);
		carousel.getChildAt(0).performClick();
		String page = shadowOf(home).getNextStartedActivity().getStringExtra("discover_activitiesUrl");
		// The carousel's page URL is fetched directly, and only its title element is checked.
		assertTrue(new String(new URL(page).openStream().readAllBytes(), "UTF-8").contains("<title>新品试饮</title>"));
		carousel.getChildAt(1).performClick();
		FoundNormalActivity topic = Robolectric.buildActivity(FoundNormalActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		// Waits until the topic screen's list shows the expected tag.
		SquareJobTest.waitForShown((ListView) topic.findViewById(R.id.list), "#晒酒#");
		// AppState.province is static state; resetting it to empty keeps the refresh below
		// independent of what earlier screens stored there.
		AppState.province = "";

		signIn(home, "lisi", "123456");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("content", "home refresh check #品鉴#");
		// A result of 1 is required, and the new share's id is then taken from the last row of the
		// shares table.
		assertEquals(1, HttpUtils.postObject(AbstractFeed.class, home, params, 5).result);
		List<Map<String, Object>> rows = AppServer.rows("shares");
		String newest = (String) rows.get(rows.size() - 1).get("shareId");

		final ViewGroup shares = (ViewGroup) home.findViewById(R.id.home_share_layout);
		// The current first child is kept so the wait can tell a rebuilt strip from the old one.
		final View before = shares.getChildAt(0);
		// The refresh is triggered by calling onScrollFinished directly rather than through a
		// gesture.
		home.onScrollFinished();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shares.getChildCount() > 0 && shares.getChildAt(0) != before;
			}
		});
		((ViewGroup) shares.getChildAt(0)).getChildAt(0).performClick();
		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals(ShareDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The first share's id must equal the newest row's, which proves the refreshed strip puts
		// the newest first.
		assertEquals(newest, detail.getStringExtra("shareId"));
	}

	@Test
	public void versionCheckOffersUpdateAndDownloadsPackage() throws Exception {
		final HomeActivity home = openHome();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("V2.2.0", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the click's queued work so that the service start gets recorded.
		shadowOf(Looper.getMainLooper()).idle();

		Intent start = shadowOf(home.getApplication()).getNextStartedService();
		assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
		// startCommand(0, 1) delivers flags 0 and start id 1 as the first start.
		final DownloadService service = Robolectric.buildService(DownloadService.class, start).create()
				.startCommand(0, 1).get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(service).getNextStartedActivity() != null;
			}
		});
		ZipFile apk = new ZipFile(new File(com.netease.jiu.util.ImageLoader2.appDir, "jiu.apk"));
		// The package is read as a zip, and its version.txt must equal the dialog title without
		// the V prefix.
		assertEquals("2.2.0", new String(apk.getInputStream(apk.getEntry("version.txt")).readAllBytes(), "UTF-8"));
		apk.close();
		// a killed download is not restarted with no intent
		assertEquals(Service.START_NOT_STICKY, service.onStartCommand(start, 0, 2));
		// A second start with id 2 must return START_NOT_STICKY and again lead the service to
		// start an activity.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(service).getNextStartedActivity() != null;
			}
		});
	}
}
