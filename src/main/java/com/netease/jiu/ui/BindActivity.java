/*
 * Keeps bindState and the button image in step: both are set from WeiboLoginStore in onCreate and
 * reset together on unbind. A tap while unbound starts Weibo single sign-on. The sign-on screen's
 * result comes back through onActivityResult, which passes it to the saved SsoHandler so the auth
 * listener can run.
 */
package com.netease.jiu.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.netease.jiu.R;
import com.netease.jiu.open.WeiboLoginStore;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

/**
 * Binds the Weibo account used for sharing: tapping the Weibo button signs in to Weibo when it is
 * not bound (BindWeiboAuthListener keeps the token), and forgets the token when it is.
 */
public class BindActivity extends BaseTitleSwipActivity {

	String tag = "bindActivity";
	Activity activity = null;
	Oauth2AccessToken accessToken;
	/** 1 when a Weibo account is bound, 0 when not */
	int bindState = 0;
	ImageView weiboButton;
	private SsoHandler ssoHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bind);
		activity = this;
		showBackButton();
		setTitleText(R.string.my_bind);
		weiboButton = (ImageView) findViewById(R.id.bind_weibo);
		weiboButton.setOnClickListener(this);
		// The state is read once here, so a login changed on another screen shows only after this
		// screen is recreated.
		if (new WeiboLoginStore().isWeiboLoggedIn(activity)) {
			bindState = 1;
			weiboButton.setImageResource(R.drawable.bind2);
		} else {
			bindState = 0;
			weiboButton.setImageResource(R.drawable.bind1);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.bind_weibo:
			if (bindState == 0) {
				// The scope argument lists the permissions asked for, separated by commas with no
				// spaces.
				WeiboAuth weiboAuth = new WeiboAuth(this, "YOUR_WEIBO_APP_KEY",
						"http://redirect.example",
						"email,direct_messages_read,direct_messages_write,"
								+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
								+ "follow_app_official_microblog," + "invitation_write");
				// Kept in a field because onActivityResult must hand the result to this same
				// handler.
				ssoHandler = new SsoHandler(activity, weiboAuth);
				ssoHandler.authorize(new BindWeiboAuthListener(this));
			} else {
				// Unbinding resets the state and image at once; binding does not change them in
				// this method.
				new WeiboLoginStore().clearWeiboLogin(activity);
				bindState = 0;
				weiboButton.setImageResource(R.drawable.bind1);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Null until the first bind tap, so results that arrive before then are skipped.
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
}
