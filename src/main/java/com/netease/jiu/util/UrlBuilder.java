/*
 * Maps a numeric endpoint id to a request path and, for type 0, puts the API base in front of it.
 * Each case either yields a fixed path or fills the {0}, {1}, ... slots from the varargs in order,
 * so the caller must pass at least as many params as the chosen pattern has slots. The base comes
 * from the jiu.server system property when it is set, with a built-in default otherwise. The same
 * property also replaces the base used by cases 31 and 32.
 */
package com.netease.jiu.util;

import java.text.MessageFormat;

public class UrlBuilder {

	/**
	 * buildUrl does not read this value; it is a bare page name with no base.
	 */
	public static String findPwdPage = "findpwd.html";

	/**
	 * Any type other than 0 returns the path relative. Example: buildUrl(3, 0, "12", "34", "sh")
	 * gives the base followed by app/product/detail.html?productId=12&userId=34&city=sh. Too few
	 * params for the chosen case throws ArrayIndexOutOfBoundsException, and extra params are
	 * ignored.
	 */
	public static String buildUrl(int urlId, int type, String... params) {

		String url;
		// Only the chosen case reads params, so the count needed ranges from none for fixed paths
		// up to seven for case 74.
		switch (urlId) {
		case 1:
			url = "app/home/profile.html?isSquare=1";
			break;
		case 2:
			url = "app/share/profile.html?shareId={0}&userId={1}&isSquare=1";
			// MessageFormat inserts String arguments exactly as given, with no URL encoding, and
			// writes a null argument as the text null. Any escaping of &, = or spaces has to
			// happen before the call.
			url = MessageFormat.format(url, params[0], params[1]);
			break;
		case 3:
			url = "app/product/detail.html?productId={0}&userId={1}&city={2}";
			url = MessageFormat.format(url, params[0], params[1], params[2]);
			break;
		case 4:
			url = "app/scan/detail.html?barCode={0}&userId={1}&city={2}";
			url = MessageFormat.format(url, params[0], params[1], params[2]);
			break;
		case 5:
			url = "app/share/insert.html";
			break;
		case 6:
			url = "app/comment/addCommentOfProduct.html";
			break;
		case 7:
			url = "app/comment/addCommentOfShare.html";
			break;
		case 8:
			url = "app/comment/delete.html?commentId={0}";
			url = MessageFormat.format(url, params[0]);
			break;
		case 9:
			url = "app/favorites/favorite.html?action={0}&userId={1}&productId={2}";
			url = MessageFormat.format(url, params[0], params[1], params[2]);
			break;
		case 11:
			url = "app/sale/list.html";
			break;
		case 12:
			url = "app/barcode/insert.html";
			break;
		case 13:
			url = "app/article/identifyByBarCode.html?barCode={0}";
			url = MessageFormat.format(url, params[0]);
			break;
		case 14:
			url = "app/article/addUse.html?docId={0}";
			url = MessageFormat.format(url, params[0]);
			break;
		case 15:
			url = "app/article/addUseless.html?docId={0}";
			url = MessageFormat.format(url, params[0]);
			break;
		case 16:
			url = "app/barcode/update.html";
			break;
		case 17:
			url = "app/price/insert.html";
			break;
		case 18:
			url = "app/barcode/detail.html?productId={0}&userId={1}";
			url = MessageFormat.format(url, params[0], params[1]);
			break;
		case 19:
			url = "app/article/identifyByBrandId.html?brandId={0}";
			url = MessageFormat.format(url, params[0]);
			break;
		case 20:
			url = "app/share/getUserTopics.html?userId={0}";
			url = MessageFormat.format(url, params[0]);
			break;
		case 21:
			url = "app/share/detail.html?shareId={0}&userId={1}&isSquare=1";
			url = MessageFormat.format(url, params[0], params[1]);
			break;
		case 22:
			url = "app/article/commonArticles.html";
			break;
		case 23:
			url = "app/user/initApp.html";
			break;
		case 24:
			url = "app/user/innerLogin.html";
			break;
		case 25:
			url = "app/user/loginOut.html";
			break;
		case 26:
			url = "app/user/oAuthLogin.html";
			break;
		case 27:
			url = "app/share/topicList.html?shareId={0}&userId={1}&topic={2}&isSquare=1";
			url = MessageFormat.format(url, params[0], params[1], params[2]);
			break;
		case 28:
			url = "app/brand/detail.html?brandId={0}";
			url = MessageFormat.format(url, params[0]);
			break;
		case 29:
			url = "app/brand/dealerList.html?brandId={0}&province={1}";
			url = MessageFormat.format(url, params[0], params[1]);
			break;
		case 30:
			url = "app/dealer/list.html?productId={0}&lon={1}&lat={2}";
			url = MessageFormat.format(url, params[0], params[1], params[2]);
			break;
		case 31:
			// This value is already absolute and has no slots to fill.
			url = System.getProperty("jiu.server", "https://open.yixin.im/") + "oauth/token";
			break;
		case 32:
			// The token is filled in after the base is joined to the pattern, so the base becomes
			// part of the MessageFormat pattern. A brace or single quote in it would be read as
			// pattern syntax.
			url = System.getProperty("jiu.server", "https://open.yixin.im/") + "api/userinfo?access_token={0}";
			url = MessageFormat.format(url, params[0]);
			break;
		case 33:
			url = "app/user/changeIcon.html";
			break;
		case 34:
			url = "app/praise/add.html?shareId={0}&userId={1}";
			url = MessageFormat.format(url, params[0], params[1]);
			break;
		case 35:
			url = "app/praise/cancel.html?shareId={0}&userId={1}";
			url = MessageFormat.format(url, params[0], params[1]);
			break;
		case 36:
			url = "app/mine/profile.html?userId={0}";
			url = MessageFormat.format(url, params[0]);
			break;
		case 37:
			url = "app/product/favoriteList.html?userId={0}&flag=1";
			url = MessageFormat.format(url, params[0]);
			break;
		case 38:
			url = "app/share/userList.html?shareId={0}&userId={1}&isSquare=1";
			url = MessageFormat.format(url, params[0], params[1]);
			break;
		case 39:
			url = "app/share/praisedList.html?shareId={0}&userId={1}&isSquare=1";
			url = MessageFormat.format(url, params[0], params[1]);
			break;
		case 40:
			url = "app/notice/list.html?userId={0}";
			url = MessageFormat.format(url, params[0]);
			break;
		case 41:
			url = "app/notice/userDelete.html?userId={0}";
			url = MessageFormat.format(url, params[0]);
			break;
		case 42:
			url = "app/notice/detail.html?noticeId={0}&isSquare=1";
			url = MessageFormat.format(url, params[0]);
			break;
		case 43:
			url = "app/version/check.html?version={0}";
			url = MessageFormat.format(url, params[0]);
			break;
		case 44:
			// Five params in this order: deviceId, userId, bdUserId, deviceType, version.
			url = "app/device/openPush.html?deviceId={0}&userId={1}&bdUserId={2}&deviceType={3}&version={4}";
			url = MessageFormat.format(url, params[0], params[1], params[2],
					params[3], params[4]);
			break;
		case 45:
			url = "app/device/closePush.html?deviceId={0}";
			url = MessageFormat.format(url, params[0]);
			break;
		case 46:
			url = "app/share/delete.html?shareId={0}";
			url = MessageFormat.format(url, params[0]);
			break;
		case 47:
			// Unlike most cases, this path starts with '/'. It is joined to the base as written,
			// with no slash trimmed.
			url = "/app/product/searchIndex.html";
			break;
		case 48:
			url = "/app/brand/list.html";
			break;
		case 49:
			// params[0] is appended raw as the rest of the query after flag=1&, so it must already
			// be key=value pairs joined by &. For example, "keyword=x&page=2" ends the URL with
			// search.html?flag=1&keyword=x&page=2.
			url = "/app/product/search.html?flag=1&" + params[0];
			break;
		case 50:
			// As in case 49, params[0] is the whole raw query, here starting right after '?'.
			url = "/app/product/searchAllSuggestion.html?" + params[0];
			break;
		case 51:
			url = "/app/user/accountSwitcher.html?from=android";
			break;
		case 52:
			url = "/app/share/report.html?shareId={0}";
			url = MessageFormat.format(url, params[0]);
			break;
		case 53:
			url = "app/comment/report.html?commentId={0}";
			url = MessageFormat.format(url, params[0]);
			break;
		case 54:
			url = "app/comment/report.html?userId={0}";
			url = MessageFormat.format(url, params[0]);
			break;
		case 55:
			url = "app/share/home.html?fromUserId={0}&toUserId={1}&shareId={2}";
			url = MessageFormat.format(url, params[0], params[1], params[2]);
			break;
		case 56:
			url = "app/user/attentionList.html?fromUserId={0}&toUserId={1}";
			url = MessageFormat.format(url, params[0], params[1]);
			break;
		case 57:
			url = "app/user/fansList.html?fromUserId={0}&toUserId={1}";
			url = MessageFormat.format(url, params[0], params[1]);
			break;
		case 58:
			url = "app/message/myList.html?userId={0}";
			url = MessageFormat.format(url, params[0]);
			break;
		case 59:
			url = "app/message/save.html?sender={0}&receiver={1}";
			url = MessageFormat.format(url, params[0], params[1]);
			break;
		case 60:
			url = "app/message/list.html?sender={0}&receiver={1}&messageId={2}";
			url = MessageFormat.format(url, params[0], params[1], params[2]);
			break;
		case 61:
			url = "app/message/clear.html?sender={0}&receiver={1}";
			url = MessageFormat.format(url, params[0], params[1]);
			break;
		case 70:
			url = "app/user/attention.html?fromUserId={0}&toUserId={1}";
			url = MessageFormat.format(url, params[0], params[1]);
			break;
		case 71:
			url = "app/user/unattention.html?fromUserId={0}&toUserId={1}";
			url = MessageFormat.format(url, params[0], params[1]);
			break;
		case 72:
			url = "app/user/pushStatus.html?userId={0}";
			url = MessageFormat.format(url, params[0]);
			break;
		case 73:
			// Five params in order: the userId, then the attention, comments, message and praise
			// switch values.
			url = "app/user/pushSwitcher.html?userId={0}&attention={1}&comments={2}&message={3}&praise={4}";
			url = MessageFormat.format(url, params[0], params[1], params[2],
					params[3], params[4]);
			break;
		case 74:
			// Seven params in order: userId, nickName, province, city, sex, icon, signature.
			url = "app/user/changeUserInfo.html?userId={0}&nickName={1}&province={2}&city={3}&sex={4}&icon={5}&signature={6}";
			url = MessageFormat.format(url, params[0], params[1], params[2],
					params[3], params[4], params[5], params[6]);
			break;

		case 75:
			url = "app/share/dynamicList.html?userId={0}&shareId={1}";
			url = MessageFormat.format(url, params[0], params[1]);
			break;
		case 76:
			url = "app/auth/block.html?fromUserId={0}&toUserId={1}";
			url = MessageFormat.format(url, params[0], params[1]);
			break;
		case 77:
			url = "app/auth/unblock.html?fromUserId={0}&toUserId={1}";
			url = MessageFormat.format(url, params[0], params[1]);
			break;
		case 78:
			url = "app/auth/isBlock.html?fromUserId={0}&toUserId={1}";
			url = MessageFormat.format(url, params[0], params[1]);
			break;
		case 79:
			url = "app/auth/isBlocked.html?fromUserId={0}&toUserId={1}";
			url = MessageFormat.format(url, params[0], params[1]);
			break;
		case 80:
			url = "app/auth/report.html?fromUserId={0}&toUserId={1}";
			url = MessageFormat.format(url, params[0], params[1]);
			break;
		case 81:
			// Fixed path with no params. LocationSyncThread passes 81 to HttpUtils.postObject.
			url = "app/user/location.html";
			break;
		case 82:
			// Same pattern as case 86.
			url = "app/user/changeUserInfo.html?userId={0}";
			url = MessageFormat.format(url, params[0]);
			break;
		case 83:
			url = "app/user/changeUserInfo.html?userId={0}&province={1}&city={2}";
			url = MessageFormat.format(url, params[0], params[1], params[2]);
			break;
		case 84:
			url = "app/user/changeUserInfo.html?userId={0}&sex={1}";
			url = MessageFormat.format(url, params[0], params[1]);
			break;
		case 86:
			url = "app/user/changeUserInfo.html?userId={0}";
			url = MessageFormat.format(url, params[0]);
			break;
		case 87:
			url = "app/explore/profile.html";
			break;
		case 88:
			url = "app/mine/history.html?userId={0}";
			url = MessageFormat.format(url, params[0]);
			break;
		case 89:
			url = "app/user/signIn.html?userId={0}";
			url = MessageFormat.format(url, params[0]);
			break;
		case 90:
			url = "app/user/share.html?userId={0}";
			url = MessageFormat.format(url, params[0]);
			break;
		case 91:
			url = "app/share/upload.html";
			break;
		case 92:
			// Four params: userId, shareContent, plat, type.
			url = "app/share/insertRecord.html?userId={0}&shareContent={1}&plat={2}&type={3}";
			url = MessageFormat.format(url, params[0], params[1], params[2],
					params[3]);
			break;
		case 93:
			url = "app/product/whiteProfile.html";
			break;
		case 94:
			url = "app/product/wineProfile.html";
			break;
		case 95:
			url = "app/brand/wineList.html";
			break;
		case 96:
			// Same raw query tail as case 49, but on the wine search path.
			url = "app/product/wineSearch.html?flag=1&" + params[0];
			break;
		case 97:
			url = "app/product/wineFilter.html";
			break;

		// Ids with no case (0, 10, 62 to 69, 85, negatives and anything above 97) give an empty
		// path. With type 0 the result is then the base alone.
		default:
			url = "";

		}
		// 绝对地址
		if (type == 0) {
			// This is plain concatenation. The default base ends in a slash, so paths written
			// without a leading slash join cleanly.
			url = System.getProperty("jiu.server", "http://api.service.example/") + url;
		}
		return url;
	}

}
