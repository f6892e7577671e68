// Stand-in for the QQ connect SDK's com.tencent.tauth.IUiListener (not served).
package com.tencent.tauth;

/**
 * Gets a QQ call's answer: onComplete is handed the reply as a JSONObject.
 */
public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError e);

	void onCancel();
}
