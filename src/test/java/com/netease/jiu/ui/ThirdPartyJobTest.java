package com.netease.jiu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.netease.jiu.AppTestBase;
import com.netease.jiu.R;
import com.netease.jiu.open.WeiboLoginStore;
import com.netease.jiu.util.UserPrefs;
import com.netease.jiu.yxapi.YXEntryActivity;

import im.yixin.sdk.api.YXAPIFactory;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.server.AppServer;

public class ThirdPartyJobTest extends AppTestBase {

	@Test
	public void weiboTokenSignsInThroughOAuthLogin() throws Exception {
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.login_weibo).performClick();
		waitForLogin(login);
		// The token carries the configured Weibo app key as its prefix.
		assertTrue(UserPrefs.getToken(login).startsWith("YOUR_WEIBO_APP_KEY-token-"));
		assertEquals(UserPrefs.getUserId(login), AppServer.userOfAuth(UserPrefs.getAuth(login)));
		// The stored user id is the stored openid followed by "1".
		assertEquals(UserPrefs.getUserId(login), UserPrefs.getPrefs(login).getString("openid", "") + "1");
		// The SSO's token lasts 86400 s, so that many seconds at most are left.
		assertTrue(Long.parseLong(new WeiboLoginStore().getWeiboLogin(login).expires) <= 86400);
	}

	/** QQ's token and user info must reach the app, which signs in as the token's user. */
	@Test
	public void qqTokenAndUserInfoSignIn() throws Exception {
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.login_qq).performClick();
		waitForLogin(login);
		String token = UserPrefs.getToken(login);
		assertTrue(token.startsWith("YOUR_QQ_APP_ID-"));
		// For QQ the user is the token followed by "3".
		assertEquals(token + "3", AppServer.userOfAuth(UserPrefs.getAuth(login)));
		assertEquals(token + "3", UserPrefs.getUserId(login));
	}

	/** Yixin answers through YXEntryActivity; the code is traded for a token and the user's account. */
	@Test
	public void yixinCodeSignsInAsTheYixinAccount() throws Exception {
		try {
			// The user id comes out as the Yixin account followed by "0".
			assertEquals("8800010", yixinSignIn("880001"));
			assertEquals("8800020", yixinSignIn("880002"));
		} finally {
			// Resets the account for later tests even if an assertion failed.
			YXAPIFactory.account = "880001";
		}
	}

	/** Signs in with Yixin signed in as the account; returns the user the server's session is for. */
	private static String yixinSignIn(String account) throws Exception {
		YXAPIFactory.account = account;
		ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
		LoginActivity login = controller.get();
		// Clears the stored user so waitForLogin waits for this sign-in rather than an earlier
		// one.
		UserPrefs.clearUser(login);
		login.findViewById(R.id.login_yixin).performClick();
		// The login is paused while YXEntryActivity handles the intent the login started, then
		// resumed, as when Yixin answers and returns.
		controller.pause();
		Robolectric.buildActivity(YXEntryActivity.class, shadowOf(login).getNextStartedActivity()).setup();
		controller.resume();
		waitForLogin(login);
		assertTrue(login.isFinishing());
		return AppServer.userOfAuth(UserPrefs.getAuth(login));
	}

	/** Binding keeps the Weibo token the share screens read; a second tap unbinds. */
	@Test
	public void bindKeepsWeiboTokenAndUnbindClearsIt() throws Exception {
		final BindActivity bind = Robolectric.buildActivity(BindActivity.class).setup().get();
		bind.findViewById(R.id.bind_weibo).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return new WeiboLoginStore().isWeiboLoggedIn(bind);
			}
		});
		assertTrue(new WeiboLoginStore().getWeiboLogin(bind).token.startsWith("YOUR_WEIBO_APP_KEY-token-"));
		assertTrue(Long.parseLong(new WeiboLoginStore().getWeiboLogin(bind).expires) <= 86400);
		BindActivity again = Robolectric.buildActivity(BindActivity.class).setup().get();
		// A fresh BindActivity reads the stored token and shows the bound state.
		assertEquals(1, again.bindState);
		again.findViewById(R.id.bind_weibo).performClick();
		// Unbinding is checked without waiting, so it must take effect within the click.
		assertFalse(new WeiboLoginStore().isWeiboLoggedIn(again));
	}

	private static void waitForLogin(final Activity activity) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return UserPrefs.isLoggedIn(activity);
			}
		});
	}
}
