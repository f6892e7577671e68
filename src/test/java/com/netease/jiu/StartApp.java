/*
 * Each step builds the next activity from the intent the previous one left behind. A change to the
 * splash's hand-over, the "home" tab tag or the share layout id therefore stops this run.
 */
package com.netease.jiu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.netease.jiu.ui.HomeActivity;
import com.netease.jiu.ui.WelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: starts the stand-in servers and the manifest's launcher, follows the splash
 * to WelcomeActivity and its first tab's screen (Robolectric's TabHost starts none), and saves a
 * picture of that screen to the "start.png" property (default target/start.png).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestBase {

	@Test
	public void start() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// Takes the first activity answering MAIN/LAUNCHER in this package; the run throws
		// IndexOutOfBoundsException if the manifest declares none.
		String name = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)
				.get(0).activityInfo.name;
		Activity splash = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launcher)
				.setup().get();
		// Advances the main looper's clock three seconds and runs delayed posts due in that time;
		// the splash must start its next activity within it for the next line to find it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
				shadowOf(splash).getNextStartedActivity()).setup().get();
		Intent firstTab = shadowOf(shadowOf(welcome.getTabHost()).getSpecByTag("home")).getContentAsIntent();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, firstTab).setup().get();
		final ViewGroup shares = (ViewGroup) home.findViewById(R.id.home_share_layout);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shares.getChildCount() > 0;
			}
		});
		// lets the image loader's threads bring the pictures in
		for (int i = 0; i < 20; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}

		View decor = home.getWindow().getDecorView();
		// Sized to the laid-out decor view; a zero width or height would make createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File file = new File(System.getProperty("start.png", "target/start.png"));
		// The absolute form keeps getParentFile from returning null when the property names a bare
		// file name.
		file.getAbsoluteFile().getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		// compress returns false on failure; the quality 100 is ignored for lossless PNG.
		assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
		out.close();
		System.out.println("start screen saved to " + file.getAbsolutePath());
	}
}
