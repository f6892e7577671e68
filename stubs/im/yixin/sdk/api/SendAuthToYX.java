// Stand-in for the Yixin SDK's im.yixin.sdk.api.SendAuthToYX (not served).
package im.yixin.sdk.api;

public class SendAuthToYX {
	public static class Req extends BaseReq {
		public String state;

		@Override
		public int getType() {
			return 2;
		}
	}

	/**
	 * code is the authorisation code the app trades for an access token.
	 */
	public static class Resp extends BaseResp {
		public String code;

		@Override
		public int getType() {
			return 2;
		}
	}
}
