/*
 * Adapts the Tencent IUiListener callbacks: cancel and error are only logged, while a completed
 * response is logged and then cast to JSONObject and passed to handleResult. handleResult does
 * nothing here and is the hook subclasses override.
 */
package com.netease.jiu.open;

import com.netease.jiu.util.DebugLog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class QqBaseUiListener implements IUiListener {

	private String tag = "qqBaseUiListener";
	
	protected void handleResult(JSONObject json) {}
	
	@Override
	public void onCancel() {
		DebugLog.debug(tag, "onCancel");
	}

	@Override
	public void onComplete(Object response) {
		DebugLog.debug(tag, "onComplete:"+response.toString());
		
		this.handleResult((JSONObject) response);
	}

	@Override
	public void onError(UiError e) {
		DebugLog.error(tag, "code:" + e.errorCode + ", msg:"
				+ e.errorMessage + ", detail:" + e.errorDetail);
	}
}
