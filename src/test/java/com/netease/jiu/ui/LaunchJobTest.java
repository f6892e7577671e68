/*
 * Starts the app as the launcher would and follows it through the splash into WelcomeActivity's
 * tabs. launch resolves the MAIN/LAUNCHER activity through the package manager, and followSplash
 * runs the main looper past the splash delay and builds the screen it started. The test counts
 * user 10001's unread notices and letters on the server, then checks each tab's content screen,
 * the badge on the "my" tab, and the scan button.
 */
package com.netease.jiu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TabHost;

import com.netease.jiu.AppTestBase;
import com.netease.jiu.R;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.server.AppServer;

public class LaunchJobTest extends AppTestBase {

	/** The manifest's MAIN/LAUNCHER activity, started as the launcher starts it. */
	static Activity launch() throws Exception {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Only the first matching activity is used; its class is loaded by name and must be an
		// Activity subclass.
		String name = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0)
				.get(0).activityInfo.name;
		return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
	}

	/** Runs the splash's delay out and starts the screen it hands over to. */
	static Activity followSplash(Activity splash) {
		// Idling 3 seconds runs delayed posts due within that time; by then the splash must have
		// started its next screen and finished.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertTrue(splash.isFinishing());
		return Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
	}

	@Test
	public void launcherOpensTabsWithBadgeAndScan() throws Exception {
		Activity splash = launch();
		assertTrue(splash instanceof AdActivity);
		// Runs pending main-looper work so the logo is laid out with a width before it is checked;
		// the splash must show no text at all.
		shadowOf(Looper.getMainLooper()).idle();
		ImageView logo = (ImageView) splash.findViewById(R.id.launch_logo);
		assertTrue(logo.isShown() && logo.getDrawable() != null && logo.getWidth() > 0);
		assertEquals("", ShareJobTest.shownTextsOf(splash.findViewById(android.R.id.content)));
		signIn(splash, "zhangsan", "123456");
		// Sums rows addressed to 10001 with status 0 across both tables; e.g. two unread notices
		// and one unread letter give 3, the badge text expected.
		int unread = 0;
		for (Map<String, Object> row : AppServer.rows("notices")) {
			unread += "10001".equals(row.get("toUserId")) && ((Number) row.get("status")).intValue() == 0 ? 1 : 0;
		}
		for (Map<String, Object> row : AppServer.rows("letters")) {
			unread += "10001".equals(row.get("receiver")) && ((Number) row.get("status")).intValue() == 0 ? 1 : 0;
		}
		WelcomeActivity welcome = (WelcomeActivity) followSplash(splash);
		TabHost tabHost = welcome.getTabHost();

		// tags and screens are parallel arrays: the content intent of the i-th tag must name the
		// i-th class.
		String[] tags = { "home", "trend", "search", "found", "my" };
		Class<?>[] screens = { HomeActivity.class, FoundFragmentActivity.class, SearchActivity.class,
				DiscoverActivity.class, MyActivity.class };
		for (int i = 0; i < tags.length; i++) {
			Intent content = shadowOf(shadowOf(tabHost).getSpecByTag(tags[i])).getContentAsIntent();
			assertEquals(screens[i].getName(), content.getComponent().getClassName());
			Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), content).setup().get();
			// The tag is the assertion message, so a failure names the tab.
			assertTrue(tags[i], screen.getWindow().getDecorView().findViewById(android.R.id.content).isShown());
		}

		final Button badge = (Button) shadowOf(shadowOf(tabHost).getSpecByTag("my")).getIndicatorAsView()
				.findViewById(R.id.my_alert_num);
		// At least one unread row is required, since the badge must become visible and show the
		// count.
		assertTrue(unread > 0);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return badge.getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(String.valueOf(unread), badge.getText().toString());

		// The scan button must start ScanCodeActivity.
		welcome.findViewById(R.id.scan_button_layout).performClick();
		assertEquals(ScanCodeActivity.class.getName(),
				shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
	}
}
