package com.netease.jiu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.netease.jiu.AppTestBase;
import com.netease.jiu.R;
import com.netease.jiu.util.UserPrefs;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.server.AppServer;

public class ThirdPartyJobTest extends AppTestBase {

	@Test
	public void weiboTokenSignsInThroughOAuthLogin() throws Exception {
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.login_weibo).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return UserPrefs.isLoggedIn(login);
			}
		});
		assertTrue(UserPrefs.getToken(login).startsWith("YOUR_WEIBO_APP_KEY-token-"));
		assertEquals(UserPrefs.getUserId(login), AppServer.userOfAuth(UserPrefs.getAuth(login)));
		assertEquals(UserPrefs.getUserId(login), UserPrefs.getPrefs(login).getString("openid", "") + "1");
	}
}
