package com.netease.jiu.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Hands the results of MyActivity's threads and listeners back to the screen on the main thread.
 */
class MyActivityHandler extends Handler {

	final MyActivity activity;

	MyActivityHandler(MyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Codes are tied to their senders, e.g. 1 MyLoginThread, 7 MyWeiboRequestListener, 9
		// BindInfoThread, 10 LogoutThread; renumber both sides together.
		switch (msg.what) {
		case 0:
			activity.saveBindInfo();
			break;
		case 1:
			activity.handleLoginResult();
			break;
		case 2:
			activity.updateMineInfo();
			break;
		case 3:
			activity.onAvatarUploaded();
			break;
		case 4:
			activity.onYixinTokenReady();
			break;
		case 5:
			activity.onYixinUserInfo();
			break;
		case 6:
			activity.onThirdLoginResult();
			break;
		case 7:
			activity.checkWeiboLogin();
			break;
		case 8:
			activity.logoutQQ();
			break;
		case 9:
			activity.onMineIconResult();
			break;
		case 10:
			activity.updateLoginIcons();
			break;
		case 11:
			// signed in: the icon bounces and the page reloads the new sign-in state and money
			activity.stopLocation();
			new UserCheckThread(activity).start();
			break;
		// Unknown codes are ignored.
		default:
		}
	}
}
