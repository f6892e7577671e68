/*
 * Walks the signed-in user's own page: profile fields shown once mineFeed has loaded, the daily
 * sign-in button, an avatar upload from a picked image, and six links to other screens. Sign-in is
 * judged by the button label changing and the coin count rising by 2. The upload is fed PNG bytes
 * from disk through the shadow content resolver and judged by the icon stored in UserPrefs
 * changing. Each link's click is checked by the class of the intent it started.
 */
package com.netease.jiu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.netease.jiu.AppTestBase;
import com.netease.jiu.R;
import com.netease.jiu.util.UserPrefs;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyJobTest extends AppTestBase {

	@Test
	public void myPageShowsProfileSignsInUploadsAvatarAndLinks() throws Exception {
		signIn(Robolectric.setupActivity(Activity.class), "wangwu", "654321");
		final MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return my.mineFeed != null;
			}
		});
		assertEquals("王五", text(my, R.id.nickname));
		assertEquals("四川 成都", text(my, R.id.my_location));
		assertEquals("1", text(my, R.id.my_attention));
		assertEquals(my.getString(R.string.registration_title), my.signInText.getText().toString());
		// The balance is read before signing in so the +2 check below is relative and holds
		// whatever the user started with.
		final int money = Integer.parseInt(my.jiumoneyText.getText().toString());

		my.findViewById(R.id.registration_button_layout).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The label switching to the signed-in text marks the sign-in round trip as
				// finished.
				return my.signInText.getText().toString().equals(my.getString(R.string.registration_hassigin));
			}
		});
		assertEquals(money + 2, Integer.parseInt(my.jiumoneyText.getText().toString()));

		Uri picked = Uri.parse("content://media/external/images/media/7");
		byte[] png = Files.readAllBytes(Paths.get("stubs/standin/server/avatar.png"));
		// Registering the stream makes the content URI readable, so the activity reading the
		// picked image gets these PNG bytes.
		shadowOf(my.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png));
		final String oldIcon = UserPrefs.getIcon(my);
		// onActivityResult is called directly with request code 1, RESULT_OK and the picked URI,
		// as a gallery pick would return them.
		my.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(picked));
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The icon is captured before the upload so this wait ends only when a new value
				// is stored.
				return !oldIcon.equals(UserPrefs.getIcon(my));
			}
		});
		// The stored icon of an uploaded image is expected to contain an img/up/ path.
		assertTrue(UserPrefs.getIcon(my).contains("img/up/"));

		int[] links = { R.id.my_fans_layout, R.id.my_letter_layout, R.id.my_msg_layout, R.id.my_fav,
				R.id.my_jiumoney_layout, R.id.setting };
		Class<?>[] screens = { FansActivity.class, LettersActivity.class, NoticeActivity.class, MyFavActivity.class,
				MyMoneyActivity.class, SetupActivity.class };
		// links and screens are parallel arrays, so entry i of one must match entry i of the
		// other; each click's intent is popped before the next click.
		for (int i = 0; i < links.length; i++) {
			my.findViewById(links[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(my).getNextStartedActivity().getComponent().getClassName());
		}
	}

	/**
	 * Reads the text of the view with this id, which must be a TextView or the cast throws.
	 */
	static String text(Activity activity, int id) {
		return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
	}
}
