/*
 * Receives WeChat SDK callbacks. onCreate and onNewIntent pass the incoming intent to the IWXAPI,
 * with this activity as the handler for onReq and onResp. A response shows a share success or
 * error toast and closes the activity.
 */
package com.netease.jiu.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.netease.jiu.R;
import com.netease.jiu.util.CommonUtils;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI wxApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the intent just delivered, before that intent is
		// handled.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	// 微信发送的请求将回调到onReq方法
	@Override
	public void onReq(BaseReq req) {
		CommonUtils.showToast((Context) this, "onReq===" + req.getType());
		switch (req.getType()) {
		default:
			break;
		}
	}

	// 第三方应用发送到微信的请求处理后的响应结果，将回调该方法
	@Override
	public void onResp(BaseResp resp) {
		int result = R.string.share_error;
		// Only errCode 0 selects share_ok; any other code keeps share_error.
		switch (resp.errCode) {
		case 0:
			result = R.string.share_ok;
			break;
		default:
			break;
		}

		CommonUtils.showToastResource(this, result);
		finish();
	}
}
