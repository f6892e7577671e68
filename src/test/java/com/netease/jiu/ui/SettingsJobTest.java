/*
 * Drives SetupActivity through its options in one pass. A 3 MB file in ImageLoader2's cache
 * directory must show as 3MB; the praise switch is saved on pause and read back by a new
 * SetupActivity; clearing the cache deletes the file and shows 0MB; the update check shows a
 * dialog titled with the server's version and starts a download; feedback text reaches
 * MobileAgent.feedbacks; the About, Service and Bind screens open. Each screen is built from the
 * intent its button started, popped with next.
 */
package com.netease.jiu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.jiu.AppTestBase;
import com.netease.jiu.R;
import com.netease.jiu.util.ImageLoader2;
import com.netease.mobileanalysis.MobileAgent;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsJobTest extends AppTestBase {

	@Test
	public void switchesCacheUpdateFeedbackAboutAndService() throws Exception {
		signInNew(Robolectric.setupActivity(Activity.class), "32401");
		new File(ImageLoader2.cacheDir).mkdirs();
		final File cached = new File(ImageLoader2.cacheDir, "t3-cached");
		// 3 * 1024 * 1024 is 3,145,728 bytes, exactly 3 MB in binary units, which is why the
		// expected text is 3MB.
		Files.write(cached.toPath(), new byte[3 * 1024 * 1024]);
		ActivityController<SetupActivity> controller = Robolectric.buildActivity(SetupActivity.class).setup();
		final SetupActivity setup = controller.get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Both the switch settings and the cache size must be loaded before the clicks
				// below act on the screen.
				return setup.switchFeed != null && "3MB".equals(setup.cacheSizeText.getText().toString());
			}
		});

		setup.praiseSwitch.performClick();
		// Pausing is expected to send the switch settings; accountFeed appearing marks that
		// request as returned.
		controller.pause();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return setup.accountFeed != null;
			}
		});
		// The first activity is resumed again because later steps click on it.
		controller.resume();
		// A fresh activity reads the switches from the server, so the saved values are checked
		// rather than the first activity's own view state.
		final SetupActivity again = Robolectric.buildActivity(SetupActivity.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return again.switchFeed != null;
			}
		});
		// After the flip praise reads 0, while comments keeps 1.
		assertEquals(0, again.switchFeed.data.praise.intValue());
		assertEquals(1, again.switchFeed.data.comments.intValue());

		setup.findViewById(R.id.my_clear_layout).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs work posted by the confirm button before the file and size
		// are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(cached.exists());
		assertEquals("0MB", setup.cacheSizeText.getText().toString());

		setup.findViewById(R.id.my_update).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return setup.versionFeed != null;
			}
		});
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog's title is the version returned by the update check.
		assertEquals("V2.2.0", shadowOf(update).getTitle().toString());
		update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling again lets the download toast appear.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(setup.getString(R.string.my_downloading), ShadowToast.getTextOfLatestToast());

		setup.findViewById(R.id.my_back).performClick();
		final BackActivity back = Robolectric.buildActivity(BackActivity.class, next(setup)).setup().get();
		((EditText) back.findViewById(R.id.content)).setText("希望增加黄酒");
		back.findViewById(R.id.right_btn2).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return back.isFinishing();
			}
		});
		// The typed feedback is expected in MobileAgent.feedbacks once BackActivity finishes.
		assertTrue(MobileAgent.feedbacks.contains("希望增加黄酒"));

		setup.findViewById(R.id.my_about).performClick();
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next(setup)).setup().get();
		assertEquals("1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
		about.findViewById(R.id.about_service).performClick();
		ServiceActivity service = Robolectric.buildActivity(ServiceActivity.class, next(about)).setup().get();
		assertEquals("file:///android_asset/service.html",
				shadowOf((WebView) service.findViewById(R.id.moneybody)).getLastLoadedUrl());

		setup.findViewById(R.id.my_bind).performClick();
		// For the bind screen only a successful setup is checked.
		Robolectric.buildActivity(BindActivity.class, next(setup)).setup();
	}

	/**
	 * Pops the next started intent, or null when the activity started none.
	 */
	private static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}
}
