/*
 * Handles Yixin SDK callbacks. getIYXAPI builds a new API object on each call. Requests are
 * logged, and share requests show their message title. Responses are logged, mapped to toasts by
 * type and error code, and then close the activity.
 */
package com.netease.jiu.yxapi;

import android.util.Log;
import android.widget.Toast;

import com.netease.jiu.util.AppState;

import im.yixin.sdk.api.BaseReq;
import im.yixin.sdk.api.BaseResp;
import im.yixin.sdk.api.BaseYXEntryActivity;
import im.yixin.sdk.api.IYXAPI;
import im.yixin.sdk.api.SendAuthToYX;
import im.yixin.sdk.api.SendMessageToYX;
import im.yixin.sdk.api.YXAPIFactory;

public class YXEntryActivity extends BaseYXEntryActivity {
	private IYXAPI yxApi = null;

	@Override
	protected IYXAPI getIYXAPI() {
		return YXAPIFactory.createYXAPI(this, "YOUR_YIXIN_APP_ID");
	}

	@Override
	public void onReq(BaseReq req) {
		Log.i("YX-SDK-Client",
				String.format("onReq called: transaction=%s", req.transaction));
		switch (req.getType()) {
		// A type 1 request is cast to SendMessageToYX.Req, and its message title is shown as a
		// long toast.
		case 1:
			Toast.makeText(this,
					((SendMessageToYX.Req) req).message.title,
					Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.i("Yixin.SDK.YXEntryActivity",
				String.format("onResp called: errCode=%d,errStr=%s,transaction=%s",
					resp.errCode, resp.errStr,resp.transaction));
		switch (resp.getType()) {
		case 1:
			SendMessageToYX.Resp sendResp = (SendMessageToYX.Resp) resp;
			// For send results, codes 0, -1, -3 and -2 each get a toast; any other code shows
			// nothing before the activity closes.
			switch (sendResp.errCode) {
			case 0:
				Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
				break;
			case -1:
				Toast.makeText(this, "分享失败", Toast.LENGTH_LONG).show();
				break;
			case -3:
				Toast.makeText(this, "发送失败", Toast.LENGTH_LONG).show();
				break;
			case -2:
				Toast.makeText(this, "用户取消", Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
			break;
		case 2:
			SendAuthToYX.Resp authresp = (SendAuthToYX.Resp) resp;
			switch (authresp.errCode) {
			case 0:
				// A successful auth stores the returned code in AppState.location; codes -1, -2
				// and -4 show toasts.
				AppState.location = authresp.code;
				break;
			case -1:
				Toast.makeText(this, "失败", Toast.LENGTH_LONG).show();
				break;
			case -2:
				Toast.makeText(this, "用户拒绝", Toast.LENGTH_LONG).show();
				break;
			case -4:
				Toast.makeText(this, "用户拒绝", Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
		// finish runs for every response type, including unrecognised ones.
		finish();
	}
}
