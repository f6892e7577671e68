/*
 * Callback that receives parsed chat push messages in place of a system notification.
 */
package com.netease.jiu.open.baidu;

public interface PushMessageListener {
	void onPushMessage(PushMessage pushMessage);
}
