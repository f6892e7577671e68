// Stand-in for the Yixin SDK's im.yixin.sdk.api.YXAPIBaseBroadcastReceiver (not served).
package im.yixin.sdk.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import im.yixin.sdk.channel.YXMessageProtocol;

/**
 * Hears Yixin start and registers the app with it under getAppId.
 */
public abstract class YXAPIBaseBroadcastReceiver extends BroadcastReceiver {
	protected abstract String getAppId();

	protected void onAfterYixinStart(YXMessageProtocol message) {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		YXAPIFactory.createYXAPI(context, getAppId()).registerApp();
		onAfterYixinStart(new YXMessageProtocol());
	}
}
