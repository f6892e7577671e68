package com.netease.jiu.ui;

import android.os.Message;

import com.netease.jiu.data.MoneyFeed;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

/**
 * Fetches the signed-in user's money and experience history (88); MTYPE_LOAD_MONEY, in arg1,
 * hands moneyFeed to handleMoneyResult.
 */
class MoneyLoadTask extends Thread {

	final MyMoneyActivity activity;

	MoneyLoadTask(MyMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.moneyFeed = HttpUtils.getObject(MoneyFeed.class,
				activity, 0, 88, UserPrefs.getUserId(activity));
		// Message.obtain takes a message from the shared pool instead of allocating one.
		Message msg = Message.obtain();
		// The code goes in arg1 with what left at 0, so the receiving handler must switch on arg1
		// for this message.
		msg.arg1 = MsgTypeConst.MTYPE_LOAD_MONEY;
		activity.handler.sendMessage(msg);
	}
}
