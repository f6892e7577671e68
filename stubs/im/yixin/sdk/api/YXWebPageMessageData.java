// Stand-in for the Yixin SDK's im.yixin.sdk.api.YXWebPageMessageData (not served).
package im.yixin.sdk.api;

public class YXWebPageMessageData {
	public String webPageUrl;
}
