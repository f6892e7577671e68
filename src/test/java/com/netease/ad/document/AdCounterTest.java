/*
 * Checks that ad counts saved in separate batches reach the ad server as one summed report.
 */
package com.netease.ad.document;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.netease.ad.AdManager;
import com.netease.jiu.AppTestBase;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.adserver.AdServer;

public class AdCounterTest extends AppTestBase {
	@Test
	public void savedBatchesAreSummedAndSentOnce() throws Exception {
		AdServer.reset();
		final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AdManager.getInstance().init(activity, "T");
		AdCounter counter = AdCounter.getInstance();
		counter.AddShowEvent("a9", "f9", 2);
		counter.saveData();
		Thread.sleep(5); // a batch is saved under its millisecond
		counter.AddShowEvent("a9", "f9", 1);
		counter.AddClickEvent("a9", "f9", 1);
		counter.AddShowEvent("b9", "f9", 1);
		// destroy sends what is stored; the wait ends once the "ntesadstat" preferences have been
		// emptied.
		counter.destroy();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.getSharedPreferences("ntesadstat", 0).getAll().isEmpty();
			}
		});
		// A second destroy with nothing stored must post nothing, so the server still holds a
		// single report after the pause.
		counter.destroy();
		Thread.sleep(300);
		assertEquals(1, AdServer.getStatistics().size());
		// a9 shows: 2 from the first batch plus 1 from the second makes 3.
		assertEquals(3, AdServer.getShows("a9"));
		assertEquals(1, AdServer.getClicks("a9"));
		assertEquals(1, AdServer.getShows("b9"));
	}
}
