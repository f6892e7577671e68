/*
 * Withdraws the current user's praise of a share off the UI thread, using code 35 with the share
 * id and then the user id. On result 1 it clears isPraised, lowers praise and sends 3 to the share
 * adapter's parentHandler. Otherwise the share is left as it was.
 */
package com.netease.jiu.adapter;

import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.data.ShareBean;
import com.netease.jiu.util.CommonUtils;
import com.netease.jiu.util.DebugLog;
import com.netease.jiu.util.HttpUtils;
import com.netease.jiu.util.UserPrefs;

import java.util.HashMap;

class UnpraiseThread extends Thread {
	final PraiseClickListener listener;
	private final ShareBean share;
	private final int position;

	UnpraiseThread(PraiseClickListener listener, ShareBean share, int position) {
		this.listener = listener;
		this.share = share;
		this.position = position;
	}

	@Override
	public void run() {
		AbstractFeed abstractFeed = HttpUtils.postObject(AbstractFeed.class,
				listener.handler.shareAdapter.activity, new HashMap<String, Object>(),
				35, new String[] { String.valueOf(share.shareId),
				UserPrefs.getUserId(listener.handler.shareAdapter.activity) });
		CommonUtils.submitIfValid(abstractFeed, listener.handler.shareAdapter.activity,
				listener.handler.shareAdapter, 1, position
						+ "");
		// abstractFeed is null when the request fails.
		if (abstractFeed != null && abstractFeed.result == 1) {
			DebugLog.debug("fountdAdapter", "cancle success...");
			share.isPraised = 0;
			// For example, praise 5 becomes 4, while 0 stays 0.
			share.praise = share.praise > 0 ? share.praise - 1 : 0;// 防止负数
			listener.handler.shareAdapter.parentHandler.sendEmptyMessage(3);
		}
	}
}
