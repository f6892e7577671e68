/*
 * Dispatches LoginActivity's background results by message code. Among the classes shown, code 0
 * comes from LoginUserFeedThread and QqUiListener, 2 from QqUserInfoThread, 4 from
 * WeiboRequestListener, 5 from YixinTokenThread, 9 from LoginSwitcherThread and 10 from
 * LoginAvatarThread; codes without a case, such as 7 and 8, are ignored.
 */
package com.netease.jiu.ui;

import android.os.Handler;
import android.os.Message;

class LoginHandler extends Handler {

	final LoginActivity activity;

	LoginHandler(LoginActivity activity) {

		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 0:

			activity.saveAccountCredentials();
			break;
		case 1:

			activity.handleServerResult();

			break;
		case 2:

			activity.handleQqUserInfo();
			break;
		case 3:

			activity.handleServerLoginResult();
			break;
		case 4:

			activity.handleWeiboLogin();
			break;
		case 5:

			activity.loginWithYixin();
			break;
		case 6:

			activity.handleYixinUserInfo();
			break;
		case 9:

			activity.showAccountSwitcher();
			break;
		case 10:

			activity.handleAvatarUpdateResult();
			break;
		default:
		}
	}
}
