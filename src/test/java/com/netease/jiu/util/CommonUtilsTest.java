/*
 * Unit tests of CommonUtils under Robolectric's runner, without the app's test base. They cover
 * feed validity by flag, the login redirect that carries submit parameters, URL scheme completion,
 * and finishing the newest entries of the static AppState.activityStack.
 */
package com.netease.jiu.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {
	@Test
	public void onlyFlagsOneToThreeMakeAFeedValid() {
		// Null and a feed whose flag was never set are invalid; of flags 0 to 4, only 1, 2 and 3
		// are valid.
		assertFalse(CommonUtils.isValidFeed(null));
		AbstractFeed feed = new AbstractFeed();
		assertFalse(CommonUtils.isValidFeed(feed));
		for (int flag = 0; flag <= 4; flag++) {
			feed.flag = flag;
			assertEquals("flag " + flag, flag >= 1 && flag <= 3, CommonUtils.isValidFeed(feed));
		}
	}

	@Test
	public void submitWithoutLoginOpensLoginWithTheSubmitParams() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// With a user id and auth saved, the call returns true and starts no activity.
		UserPrefs.saveUserid(activity, "u1");
		UserPrefs.saveAuth(activity, "a1");
		assertTrue(CommonUtils.requireLoginForSubmit(activity, null, 2, "p1", "p2"));
		assertNull(shadowOf(activity).getNextStartedActivity());
		AbstractFeed expired = new AbstractFeed();
		expired.flag = 2;
		// With flag 2, submitIfValid returns true, clears the saved login and starts LoginActivity
		// carrying submitflag, submitone and submittwo.
		assertTrue(CommonUtils.submitIfValid(expired, activity, null, 2, "p1", "p2"));
		assertFalse(UserPrefs.isLoggedIn(activity));
		Intent login = shadowOf(activity).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(2, login.getIntExtra("submitflag", 0));
		assertEquals("p1", login.getStringExtra("submitone"));
		assertEquals("p2", login.getStringExtra("submittwo"));
		// Once logged out, the call with flag 0 and no params returns false.
		assertFalse(CommonUtils.requireLoginForSubmit(activity, null, 0));
	}

	@Test
	public void openUrlAddsTheSchemeWhenMissing() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		CommonUtils.openUrl(activity, "www.example.com");
		assertEquals("http://www.example.com", shadowOf(activity).getNextStartedActivity().getDataString());
		CommonUtils.openUrl(activity, "https://www.example.com");
		assertEquals("https://www.example.com", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void finishesOnlyTheNewestActivities() {
		// The static stack is cleared before and after, so other tests' activities can't shift the
		// indices.
		AppState.activityStack.clear();
		for (int i = 0; i < 3; i++) {
			AppState.activityStack.add(Robolectric.buildActivity(Activity.class).setup().get());
		}
		// Finishing the two newest leaves only the first-added activity running.
		CommonUtils.finishRecentActivities(2);
		assertFalse(AppState.activityStack.get(0).isFinishing());
		assertTrue(AppState.activityStack.get(1).isFinishing());
		assertTrue(AppState.activityStack.get(2).isFinishing());
		AppState.activityStack.clear();
	}
}
