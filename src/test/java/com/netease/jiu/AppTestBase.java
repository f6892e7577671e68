package com.netease.jiu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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
	private static boolean started;

	@Before
	public void startServers() throws Exception {
		if (!started) {
			AppServer.start(0);
			System.setProperty("jiu.server", AppServer.base());
			System.setProperty("jiu.adserver", "http://127.0.0.1:" + AdServer.start(0) + "/");
			started = true;
		}
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not reached in time");
			}
			Thread.sleep(20);
		}
	}
}
