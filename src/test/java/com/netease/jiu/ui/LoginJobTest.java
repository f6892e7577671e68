/*
 * Drives the login screen through Robolectric and checks the session kept in UserPrefs and on
 * AppServer. submit builds LoginActivity, holds off until an init key is stored, then fills the
 * username and password fields and clicks login; each test then waits on its own outcome. The
 * first test signs in, confirms the stored auth maps to user 10001 on the server, then logs out
 * through MyActivity and SetupActivity and checks that both the prefs and the server drop the
 * session. The second submits a wrong password and expects the server's message as a toast, with
 * no session.
 */
package com.netease.jiu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.netease.jiu.AppTestBase;
import com.netease.jiu.R;
import com.netease.jiu.util.UserPrefs;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.server.AppServer;

public class LoginJobTest extends AppTestBase {

	/** Opens the login screen once it holds the device's init id and key, and submits the form. */
	static LoginActivity submit(String account, String password) throws Exception {
		// setup() takes the activity through create, start and resume, so work begun in those
		// callbacks is already running before the wait below.
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The form is filled only once a non-empty init key is stored, so the login click
				// never goes out before that value exists.
				return !TextUtils.isEmpty(UserPrefs.getInitKey(login));
			}
		});
		((EditText) login.findViewById(R.id.username)).setText(account);
		((EditText) login.findViewById(R.id.password)).setText(password);
		login.findViewById(R.id.login).performClick();
		return login;
	}

	@Test
	public void passwordSignsInAndLogoutClearsSession() throws Exception {
		final LoginActivity login = submit("zhangsan", "123456");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return UserPrefs.isLoggedIn(login);
			}
		});
		// The auth value is kept in a local so that after logout the same token can be checked
		// against the server, proving the server session ended and not only the local prefs.
		String auth = UserPrefs.getAuth(login);
		assertEquals("10001", AppServer.userOfAuth(auth));
		// A successful login finishes LoginActivity.
		assertTrue(login.isFinishing());

		MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
		my.findViewById(R.id.right_btn).performClick();
		// SetupActivity is built from the intent MyActivity actually started, so it receives
		// whatever extras that click put on it.
		Intent settings = shadowOf(my).getNextStartedActivity();
		final SetupActivity setup = Robolectric.buildActivity(SetupActivity.class, settings).setup().get();
		setup.findViewById(R.id.loginout).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return setup.isFinishing();
			}
		});
		assertFalse(UserPrefs.isLoggedIn(setup));
		assertNull(AppServer.userOfAuth(auth));
	}

	@Test
	public void wrongPasswordShowsServerMessageAndSettingsOpen() throws Exception {
		final LoginActivity login = submit("zhangsan", "wrong");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
		// The expected text is the exact message the server returns for a bad password, so a toast
		// raised by a client-side check alone would fail here.
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(UserPrefs.isLoggedIn(login));
		login.findViewById(R.id.right_btn).performClick();
		// getNextStartedActivity pops the intent queued by the click; its class name shows the
		// settings button reaches SetupActivity while signed out.
		assertEquals(SetupActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}
}
