package com.netease.jiu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;

import com.netease.jiu.data.UserFeed;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.adserver.AdServer;
import standin.server.AppServer;

/**
 * Starts the stand-in app and ad servers once and points the app at them ("jiu.server",
 * "jiu.adserver"); waits for the app's threads, whose results come back through the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/**
	 * Static, so the servers start once per loaded class. Port 0 lets the system pick a free port,
	 * which AdServer.start returns.
	 */
	private static boolean started;
	private static int adPort;

	@Before
	public void startServers() throws Exception {
		if (!started) {
			AppServer.start(0);
			adPort = AdServer.start(0);
			started = true;
		}
		// Each Robolectric sandbox (one per configuration, e.g. graphics mode) has its own
		// servers, while the properties are the JVM's: point the app at this sandbox's.
		System.setProperty("jiu.server", AppServer.base());
		System.setProperty("jiu.adserver", "http://127.0.0.1:" + adPort + "/");
		// Native graphics look up their java.nio and FileDescriptor classes once per process, on the
		// first call that needs them, through a JNIEnv kept in a global that each caller overwrites:
		// two image threads doing that first call at once abort the VM ("Class not found"). A copy
		// to a buffer here makes that first call on this thread.
		Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// The ten-second deadline is wall-clock time, not the looper's clock.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idles before each check, so results already posted by worker threads are delivered
			// first.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not reached in time");
			}
			// The pause lets worker threads run between checks.
			Thread.sleep(20);
		}
	}

	/** Signs in on the server's login path (24) and stores the session as LoginActivity does. */
	public static void signIn(Activity activity, String account, String password) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userName", account);
		params.put("password", password);
		// Request 24 takes no path argument. A null feed or empty data list throws here, failing
		// the test at sign-in.
		UserFeed feed = HttpUtils.postObject(UserFeed.class, activity, params, 24);
		UserPrefs.saveUser(activity, feed.data.get(0));
	}

	/** Signs in a user of one's own (created on first use) through the third-party login path (26). */
	public static void signInNew(Activity activity, String userId) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		// The openid is derived from the id: userId "7" gives openid "openid7".
		params.put("openid", "openid" + userId);
		UserFeed feed = HttpUtils.postObject(UserFeed.class, activity, params, 26);
		UserPrefs.saveUser(activity, feed.data.get(0));
	}
}
