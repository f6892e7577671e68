/*
 * Yixin SDK broadcast receiver that supplies the app id through getAppId and takes no action in
 * onAfterYixinStart.
 */
package com.netease.jiu.yxapi;

import im.yixin.sdk.api.YXAPIBaseBroadcastReceiver;
import im.yixin.sdk.channel.YXMessageProtocol;

public class AppRegister extends YXAPIBaseBroadcastReceiver {
    @Override
    protected String getAppId() {
        return "YOUR_YIXIN_APP_ID";
    }

    @Override
    protected void onAfterYixinStart(YXMessageProtocol message) {
    }
}
