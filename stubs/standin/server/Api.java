// Stand-in for the app's own server (the host UrlBuilder names); not the real service.
package standin.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's server: one small method per path that UrlBuilder builds, each answering
 * from the Store in the JSON the app's Feed classes read. Every answer is computed from the store.
 */
final class Api {

	final Store store;

	Api(Store store) {
		this.store = store;
	}

	/** Answers one request: a Map becomes JSON, a String an HTML page, a byte[] a file, null 404. */
	Object answer(String path, Map<String, String> p, String auth) throws Exception {
		String me = auth == null ? null : store.sessions.get(auth);
		switch (path) {
		case "app/home/profile.html": return home(me);
		case "app/share/profile.html": return square(p);
		case "app/product/detail.html":
		case "app/barcode/detail.html": return productDetail(p);
		case "app/scan/detail.html": return scan(p);
		case "app/share/insert.html": return me == null ? needLogin() : shareInsert(p, me);
		case "app/comment/addCommentOfProduct.html": return me == null ? needLogin() : addComment(p, me, 1);
		case "app/comment/addCommentOfShare.html": return me == null ? needLogin() : addComment(p, me, 2);
		case "app/comment/delete.html": return me == null ? needLogin() : commentDelete(p, me);
		case "app/favorites/favorite.html": return me == null ? needLogin() : favorite(p, me);
		case "app/sale/list.html": return saleList();
		case "app/barcode/insert.html": return me == null ? needLogin() : barcodeInsert(p, me);
		case "app/article/identifyByBarCode.html": return idenByBarcode(p);
		case "app/article/addUse.html": return vote(p, "useCount");
		case "app/article/addUseless.html": return vote(p, "uselessCount");
		case "app/barcode/update.html": return me == null ? needLogin() : barcodeUpdate(p, me);
		case "app/price/insert.html": return me == null ? needLogin() : priceInsert(p, me);
		case "app/article/identifyByBrandId.html": return idenByBrand(p.get("brandId"));
		case "app/share/getUserTopics.html": return userTopics(p);
		case "app/share/detail.html": return shareDetail(p);
		case "app/article/commonArticles.html": return ok(Store.filter(store.articles, "common", true));
		case "app/user/initApp.html": return initApp();
		case "app/user/innerLogin.html": return login(p);
		case "app/user/loginOut.html": store.sessions.remove(auth); return ok(null);
		case "app/user/oAuthLogin.html": return oAuthLogin(p, me, auth);
		case "app/share/topicList.html": return shareList(p, "topic");
		case "app/brand/detail.html": return brandDetail(p);
		case "app/brand/dealerList.html": return ok(store.brandDealers(p.get("brandId"), p.get("province")));
		case "app/dealer/list.html": return dealersNear(p);
		case "oauth/token": return yixinToken(p);
		case "api/userinfo": return yixinUser(p);
		case "app/user/changeIcon.html": return me == null ? needLogin() : changeIcon(p, me);
		case "app/praise/add.html": return me == null ? needLogin() : praise(p, me, true);
		case "app/praise/cancel.html": return me == null ? needLogin() : praise(p, me, false);
		case "app/mine/profile.html": return me == null || !me.equals(p.get("userId")) ? needLogin() : mine(me);
		case "app/product/favoriteList.html": return favoriteList(p);
		case "app/share/userList.html": return shareList(p, "user");
		case "app/share/praisedList.html": return shareList(p, "praised");
		case "app/share/dynamicList.html": return shareList(p, "dynamic");
		case "app/notice/list.html": return me == null ? needLogin() : notices(me);
		case "app/notice/userDelete.html": return me == null ? needLogin() : clearNotices(me);
		case "app/notice/detail.html": return noticeDetail(p, me);
		case "app/version/check.html": return version(p);
		case "app/device/openPush.html": return push(p, true);
		case "app/device/closePush.html": return push(p, false);
		case "app/share/delete.html": return me == null ? needLogin() : shareDelete(p, me);
		case "app/product/searchIndex.html": return searchIndex();
		case "app/brand/list.html": return ok(brands("white"));
		case "app/product/search.html": return search(p);
		case "app/product/searchAllSuggestion.html": return suggestions(p);
		case "app/user/accountSwitcher.html": return ok(one(store.seed.get("accountSwitcher")));
		case "app/share/report.html":
		case "app/comment/report.html":
		case "app/auth/report.html": return me == null ? needLogin() : report(path, p, me);
		case "app/share/home.html": return friend(p);
		case "app/user/attentionList.html": return fans(p, true);
		case "app/user/fansList.html": return fans(p, false);
		case "app/message/myList.html": return me == null ? needLogin() : conversations(me);
		case "app/message/save.html": return me == null ? needLogin() : sendLetter(p, me);
		case "app/message/list.html": return me == null ? needLogin() : letters(p, me);
		case "app/message/clear.html": return me == null ? needLogin() : clearLetters(p, me);
		case "app/user/attention.html": return me == null ? needLogin() : follow(p, me);
		case "app/user/unattention.html": return me == null ? needLogin() : unfollow(p, me);
		case "app/user/pushStatus.html": return ok(switches(p.get("userId")));
		case "app/user/pushSwitcher.html": return me == null ? needLogin() : saveSwitches(p, me);
		case "app/user/changeUserInfo.html": return me == null ? needLogin() : changeUserInfo(p, me);
		case "app/auth/block.html": return me == null ? needLogin() : block(p, me, true);
		case "app/auth/unblock.html": return me == null ? needLogin() : block(p, me, false);
		case "app/auth/isBlock.html": return isBlock(p.get("fromUserId"), p.get("toUserId"), "isBlock");
		case "app/auth/isBlocked.html": return isBlock(p.get("toUserId"), p.get("fromUserId"), "isBlocked");
		case "app/user/location.html": return ok(store.seed.get("locations"));
		case "app/explore/profile.html": return discover();
		case "app/mine/history.html": return me == null ? needLogin() : ok(reversed(Store.filter(store.history, "userId", me)));
		case "app/user/signIn.html": return me == null ? needLogin() : signIn(me);
		case "app/user/share.html": return me == null ? needLogin() : shareReward(me);
		case "app/share/upload.html": return me == null ? needLogin() : upload(p);
		case "app/share/insertRecord.html": return insertRecord(p);
		case "app/product/whiteProfile.html": return whiteProfile();
		case "app/product/wineProfile.html": return wineProfile();
		case "app/brand/wineList.html": return ok(brands("red"));
		case "app/product/wineSearch.html": return wineSearch(p);
		case "app/product/wineFilter.html": return wineFilter();
		case "app/download/jiu.apk": return apk();
		default: return page(path, p);
		}
	}

	// ---- answers

	static Map<String, Object> ok(Object data) {
		Map<String, Object> feed = new LinkedHashMap<String, Object>();
		feed.put("result", 1);
		feed.put("msgs", new ArrayList<String>());
		if (data != null) {
			feed.put("data", data);
		}
		return feed;
	}

	static Map<String, Object> fail(String message) {
		Map<String, Object> feed = new LinkedHashMap<String, Object>();
		feed.put("result", 0);
		feed.put("msgs", Arrays.asList(message));
		return feed;
	}

	/** flag 1 is what CommonUtils.isValidFeed reads as "sign in again". */
	static Map<String, Object> needLogin() {
		Map<String, Object> feed = fail("请先登录");
		feed.put("flag", 1);
		return feed;
	}

	static List<Object> one(Object item) {
		List<Object> list = new ArrayList<Object>();
		list.add(item);
		return list;
	}

	static Map<String, Object> map(Object... pairs) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (int i = 0; i < pairs.length; i += 2) {
			map.put((String) pairs[i], pairs[i + 1]);
		}
		return map;
	}

	static List<Map<String, Object>> reversed(List<Map<String, Object>> rows) {
		List<Map<String, Object>> copy = new ArrayList<Map<String, Object>>(rows);
		Collections.reverse(copy);
		return copy;
	}

	static boolean empty(String value) {
		return value == null || value.length() == 0 || "null".equals(value);
	}

	static int number(String value, int otherwise) {
		try {
			return Integer.parseInt(value.trim());
		} catch (Exception e) {
			return otherwise;
		}
	}

	// ---- users

	Object initApp() {
		String id = "dev" + store.newId();
		String key = UUID.randomUUID().toString().replace("-", "");
		store.devices.put(id, key);
		return ok(one(map("id", id, "key", key)));
	}

	Object login(Map<String, String> p) {
		String name = first(p, "userName", "username", "account", "name", "loginName", "email", "mobile", "user");
		String password = first(p, "password", "passWord", "pwd", "pass");
		for (Map<String, Object> user : store.users.values()) {
			if (name != null && (name.equals(user.get("account")) || name.equals(user.get("userId")))) {
				String real = (String) user.get("password");
				if (password != null && (password.equals(real) || password.equalsIgnoreCase(md5(real))
						|| password.equalsIgnoreCase(new java.math.BigInteger(1, digest(real)).toString(16)))) {
					return signedIn((String) user.get("userId"), null);
				}
				return fail("密码错误");
			}
		}
		return fail("用户不存在");
	}

	static String first(Map<String, String> p, String... keys) {
		for (String key : keys) {
			if (!empty(p.get(key))) {
				return p.get(key);
			}
		}
		return null;
	}

	static byte[] digest(String text) {
		try {
			return java.security.MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String md5(String text) {
		return String.format("%032x", new java.math.BigInteger(1, digest(text)));
	}

	/** Opens a session: the user's answer carries "auth", which the app sends back as its cookie. */
	Map<String, Object> signedIn(String userId, String auth) {
		if (auth == null) {
			auth = UUID.randomUUID().toString().replace("-", "");
			store.sessions.put(auth, userId);
		}
		Map<String, Object> user = store.user(userId, userId);
		user.put("auth", auth);
		Map<String, Object> feed = ok(one(user));
		feed.put("_auth", auth);
		return feed;
	}

	/**
	 * Third-party sign-in: a userId with an openid signs in, creating the user the first time. A
	 * userId alone (EditDataActivity's profile load) answers that user.
	 */
	Object oAuthLogin(Map<String, String> p, String me, String auth) {
		String userId = p.get("userId");
		if (empty(userId)) {
			return fail("缺少用户");
		}
		Map<String, Object> user = store.users.get(userId);
		if (empty(p.get("openid"))) {
			if (user == null) {
				return fail("用户不存在");
			}
			return userId.equals(me) ? signedIn(userId, auth) : ok(one(store.user(userId, me)));
		}
		if (user == null) {
			user = map("userId", userId, "nickName", empty(p.get("nickName")) ? "酒友" + userId : p.get("nickName"),
					"icon", empty(p.get("icon")) ? store.base + "img/avatar.png" : p.get("icon"), "sex", 0L,
					"province", "", "city", "", "signature", "", "experience", 0L, "money", 0L,
					"registerDt", System.currentTimeMillis(), "modifyDt", System.currentTimeMillis(),
					"status", 1L, "type", 0L, "isHotUser", 0L, "hiddenCount", 0L);
			store.users.put(userId, user);
		}
		return signedIn(userId, null);
	}

	Object yixinToken(Map<String, String> p) {
		if (empty(p.get("code"))) {
			return map("error", "invalid_request");
		}
		String token = "yx" + store.newId();
		store.tokens.put(token, p.get("code"));
		return map("access_token", token, "refresh_token", "rf" + token, "expires_in", 7200);
	}

	/** The user the token was issued to: the account that ends the code it was traded for. */
	Object yixinUser(Map<String, String> p) {
		String code = store.tokens.get(p.get("access_token"));
		Map<String, Object> user = code == null ? null
				: Store.find(store.list("yixinUsers"), "accountId", code.substring(code.lastIndexOf('-') + 1));
		return user == null ? map("code", 0) : map("code", 1, "userinfo", user);
	}

	Object changeIcon(Map<String, String> p, String me) {
		if (empty(p.get("icon"))) {
			return fail("缺少头像");
		}
		Map<String, Object> user = store.users.get(me);
		user.put("icon", store.saveImage(AppServer.base64(p.get("icon"))));
		user.put("modifyDt", System.currentTimeMillis());
		return ok(one(store.user(me, me)));
	}

	Object changeUserInfo(Map<String, String> p, String me) {
		Map<String, Object> user = store.users.get(me);
		for (String key : new String[] { "nickName", "province", "city", "signature" }) {
			if (p.get(key) != null && !"null".equals(p.get(key))) {
				user.put(key, p.get(key));
			}
		}
		if (!empty(p.get("sex"))) {
			user.put("sex", (long) number(p.get("sex"), 0));
		}
		if (!empty(p.get("icon")) && p.get("icon").startsWith("http")) {
			user.put("icon", p.get("icon"));
		}
		user.put("modifyDt", System.currentTimeMillis());
		return ok(one(store.user(me, me)));
	}

	Object mine(String me) {
		int unreadLetters = 0;
		for (Map<String, Object> letter : store.letters) {
			if (me.equals(letter.get("receiver")) && ((Number) letter.get("status")).intValue() == 0) {
				unreadLetters++;
			}
		}
		int unreadNotices = 0;
		for (Map<String, Object> notice : Store.filter(store.notices, "toUserId", me)) {
			unreadNotices += ((Number) notice.get("status")).intValue() == 0 ? 1 : 0;
		}
		int praised = 0;
		for (String pair : store.praises) {
			praised += pair.startsWith(me + ">") ? 1 : 0;
		}
		return ok(one(map("user", store.user(me, me), "newShareCount", 0, "unReadMessageCount", unreadLetters,
				"unReadNoticeCount", unreadNotices, "userShareCount", Store.filter(store.shares, "userId", me).size(),
				"userActivitiesCount", 0, "praisedShareCount", praised,
				"favoriteProductCount", store.count(store.favorites, me, null))));
	}

	Object signIn(String me) {
		Map<String, Object> user = store.users.get(me);
		if (Store.today().equals(user.get("signDay"))) {
			return fail("今天已经签到过了");
		}
		user.put("signDay", Store.today());
		store.reward(me, 2, 5, 2); // MoneyAdapter: 2 daily sign-in
		return ok(one(store.user(me, me)));
	}

	Object shareReward(String me) {
		store.reward(me, 1, 2, 6); // MoneyAdapter: 6 a share
		return ok(one(store.user(me, me)));
	}

	Object follow(Map<String, String> p, String me) {
		String to = p.get("toUserId");
		if (store.users.get(to) == null || to.equals(me)) {
			return fail("无法关注");
		}
		store.follows.add(me + ">" + to);
		return ok(map("attentionStatus", store.attention(me, to)));
	}

	Object unfollow(Map<String, String> p, String me) {
		store.follows.remove(me + ">" + p.get("toUserId"));
		return ok(map("attentionStatus", 0));
	}

	/** attentionList: whom toUserId follows; fansList: who follows toUserId; states seen by fromUserId. */
	Object fans(Map<String, String> p, boolean following) {
		String to = p.get("toUserId");
		List<Object> users = new ArrayList<Object>();
		for (String pair : store.follows) {
			String[] ids = pair.split(">");
			String other = following ? (ids[0].equals(to) ? ids[1] : null) : (ids[1].equals(to) ? ids[0] : null);
			if (other != null && store.users.containsKey(other)) {
				users.add(store.user(other, p.get("fromUserId")));
			}
		}
		return ok(users);
	}

	Object block(Map<String, String> p, String me, boolean on) {
		if (on) {
			store.blocks.add(me + ">" + p.get("toUserId"));
		} else {
			store.blocks.remove(me + ">" + p.get("toUserId"));
		}
		return ok(null);
	}

	Object isBlock(String from, String to, String key) {
		return ok(map(key, store.blocks.contains(from + ">" + to) ? 1 : 0));
	}

	Object report(String path, Map<String, String> p, String me) {
		Map<String, Object> report = map("path", path, "by", me, "postDt", System.currentTimeMillis());
		report.putAll(p);
		store.reports.add(report);
		Map<String, Object> share = Store.find(store.shares, "shareId", p.get("shareId"));
		if (share != null && path.startsWith("app/share")) {
			share.put("report", ((Number) share.get("report")).longValue() + 1);
		}
		return ok(null);
	}

	Object friend(Map<String, String> p) {
		Map<String, Object> user = store.user(p.get("toUserId"), p.get("fromUserId"));
		if (user == null) {
			return fail("用户不存在");
		}
		List<Map<String, Object>> shares = Store.filter(store.shares, "userId", p.get("toUserId"));
		return ok(map("user", user, "shares", shares(shares, p.get("shareId"), p.get("fromUserId"))));
	}

	Map<String, Object> switches(String userId) {
		Map<String, Object> switches = store.switches.get(userId);
		if (switches == null) {
			switches = map("userId", userId, "attention", 1, "comments", 1, "message", 1, "praise", 1,
					"modifyDt", System.currentTimeMillis());
			store.switches.put(userId, switches);
		}
		return switches;
	}

	Object saveSwitches(Map<String, String> p, String me) {
		Map<String, Object> switches = switches(me);
		for (String key : new String[] { "attention", "comments", "message", "praise" }) {
			if (!empty(p.get(key))) {
				switches.put(key, number(p.get(key), 1));
			}
		}
		switches.put("modifyDt", System.currentTimeMillis());
		return ok(switches);
	}

	Object push(Map<String, String> p, boolean open) {
		Map<String, Object> device = Store.find(store.pushDevices, "deviceId", p.get("deviceId"));
		if (device == null) {
			device = map("deviceId", p.get("deviceId"));
			store.pushDevices.add(device);
		}
		device.putAll(p);
		device.put("open", open);
		return ok(null);
	}

	// ---- shares

	/** Newest first, after the cursor shareId, ten a page. */
	List<Map<String, Object>> shares(List<Map<String, Object>> rows, String cursor, String viewer) {
		List<Map<String, Object>> page = new ArrayList<Map<String, Object>>();
		long after = empty(cursor) ? Long.MAX_VALUE : Long.parseLong(cursor);
		for (Map<String, Object> share : reversed(rows)) {
			if (Long.parseLong((String) share.get("shareId")) < after && page.size() < 10) {
				page.add(store.share(share, viewer, false));
			}
		}
		return page;
	}

	@SuppressWarnings("unchecked")
	Object shareList(Map<String, String> p, String kind) {
		String userId = p.get("userId");
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> share : store.shares) {
			String owner = (String) share.get("userId");
			boolean take;
			if ("user".equals(kind)) {
				take = owner.equals(userId);
			} else if ("praised".equals(kind)) {
				take = store.praises.contains(userId + ">" + share.get("shareId"));
			} else if ("dynamic".equals(kind)) {
				take = owner.equals(userId) || store.follows.contains(userId + ">" + owner);
			} else {
				String topic = p.get("topic");
				take = ((List<String>) share.get("topics")).contains(topic)
						|| (store.users.get(owner) != null && String.valueOf(topic).equals(store.users.get(owner).get("province")));
			}
			if (take) {
				rows.add(share);
			}
		}
		return ok(shares(rows, p.get("shareId"), userId));
	}

	Object square(Map<String, String> p) {
		return ok(one(map("shares", shares(store.shares, p.get("shareId"), p.get("userId")), "topics", store.hotTopics())));
	}

	Object shareDetail(Map<String, String> p) {
		Map<String, Object> share = Store.find(store.shares, "shareId", p.get("shareId"));
		return share == null ? fail("分享已删除") : ok(one(store.share(share, p.get("userId"), true)));
	}

	@SuppressWarnings("unchecked")
	Object home(String me) {
		List<String> topics = store.hotTopics();
		List<Object> topicShares = new ArrayList<Object>();
		for (int i = 0; i < 3 && i < topics.size(); i++) {
			topicShares.addAll(three(shareList(map2("topic", topics.get(i)), "topic")));
		}
		List<Object> hotUsers = new ArrayList<Object>();
		List<Object> hotUserShares = new ArrayList<Object>();
		for (Map<String, Object> user : store.users.values()) {
			if (((Number) user.get("isHotUser")).intValue() == 1) {
				hotUsers.add(store.user((String) user.get("userId"), me));
				hotUserShares.addAll(three(shareList(map2("userId", (String) user.get("userId")), "user")));
			}
		}
		List<Map<String, Object>> latest = shares(store.shares, null, me);
		return ok(one(map("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()),
				"focuses", store.seed.get("flippers"), "topics", topics, "hotUsers", hotUsers,
				"topicShares", topicShares, "hotUserShares", hotUserShares,
				"shares", latest.size() > 4 ? latest.subList(0, 4) : latest,
				"user", me == null ? null : store.user(me, me))));
	}

	static Map<String, String> map2(String key, String value) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put(key, value);
		return map;
	}

	/** The home page shows three shares per topic or user: the newest three, filled up with blanks. */
	@SuppressWarnings("unchecked")
	static List<Object> three(Object feed) {
		List<Object> list = new ArrayList<Object>((List<Object>) ((Map<String, Object>) feed).get("data"));
		while (list.size() < 3) {
			list.add(new LinkedHashMap<String, Object>());
		}
		return list.subList(0, 3);
	}

	Object userTopics(Map<String, String> p) {
		List<String> mine = new ArrayList<String>();
		for (Map<String, Object> share : Store.filter(store.shares, "userId", p.get("userId"))) {
			for (Object topic : (List<?>) share.get("topics")) {
				if (!mine.contains(topic)) {
					mine.add((String) topic);
				}
			}
		}
		return ok(one(map("userTopics", mine, "hotTopics", store.hotTopics())));
	}

	Object upload(Map<String, String> p) {
		String image = first(p, "image", "file", "pic");
		return image == null ? fail("缺少图片") : ok(store.saveImage(AppServer.base64(image)));
	}

	/** Images arrive as uploaded URLs (comma, ";" or JSON list) or as Base64 data. */
	List<String> images(String value) {
		List<String> urls = new ArrayList<String>();
		if (!empty(value)) {
			for (String item : value.replaceAll("[\\[\\]\"]", "").split("[,;]")) {
				item = item.trim();
				if (item.startsWith("http")) {
					urls.add(item);
				} else if (item.length() > 0) {
					urls.add(store.saveImage(AppServer.base64(item)));
				}
			}
		}
		return urls;
	}

	Object shareInsert(Map<String, String> p, String me) {
		String content = p.get("content");
		if (empty(content)) {
			return fail("分享内容不能为空");
		}
		Map<String, Object> share = map("shareId", store.newId(), "userId", me, "content", content);
		List<String> topics = new ArrayList<String>();
		Matcher matcher = Pattern.compile("#(.+?)#").matcher(content);
		while (matcher.find()) {
			topics.add(matcher.group(1));
		}
		String topic = first(p, "topics", "topic");
		if (topic != null) {
			for (String item : topic.split("[,#@]")) {
				if (item.trim().length() > 0 && !topics.contains(item.trim())) {
					topics.add(item.trim());
				}
			}
		}
		share.put("topics", topics);
		share.put("images", images(first(p, "images", "imgs", "pics", "image")));
		for (String key : new String[] { "productName", "brand", "category", "alcohol", "origin", "productionDt",
				"net", "price", "drinks", "unit" }) {
			share.put(key, p.containsKey(key) ? p.get(key) : "");
		}
		share.put("evaluation", p.containsKey("evaluation") ? Double.valueOf(p.get("evaluation")) : 0.0);
		share.put("createDt", System.currentTimeMillis());
		share.put("recommend", 0L);
		share.put("status", 1L);
		share.put("report", 0L);
		store.shares.add(share);
		List<?> images = (List<?>) share.get("images");
		return ok(one(map("imgUrl", images.isEmpty() ? "" : images.get(0),
				"shareUrl", store.base + "app/share/page.html?shareId=" + share.get("shareId"))));
	}

	Object shareDelete(Map<String, String> p, String me) {
		Map<String, Object> share = Store.find(store.shares, "shareId", p.get("shareId"));
		if (share == null || !me.equals(share.get("userId"))) {
			return fail("只能删除自己的分享");
		}
		store.shares.remove(share);
		return ok(null);
	}

	Object praise(Map<String, String> p, String me, boolean add) {
		Map<String, Object> share = Store.find(store.shares, "shareId", p.get("shareId"));
		if (share == null) {
			return fail("分享已删除");
		}
		if (add && store.praises.add(me + ">" + p.get("shareId"))) {
			store.notice((String) share.get("userId"), me, 2, p.get("shareId"), "0", "0", "赞了你的分享");
		} else if (!add) {
			store.praises.remove(me + ">" + p.get("shareId"));
		}
		return ok(null);
	}

	Object addComment(Map<String, String> p, String me, int refType) {
		String refId = p.get("refId");
		Map<String, Object> target = refType == 2 ? Store.find(store.shares, "shareId", refId)
				: Store.find(store.products, "productId", refId);
		if (target == null || empty(p.get("content"))) {
			return fail("评论失败");
		}
		String refCommentId = empty(p.get("refCommentId")) ? "0" : p.get("refCommentId");
		Map<String, Object> comment = map("commentId", store.newId(), "userId", me, "refType", (long) refType,
				"refId", refId, "content", p.get("content"), "commentDt", System.currentTimeMillis(),
				"refCommentId", refCommentId, "status", 1L);
		store.comments.add(comment);
		Map<String, Object> replied = Store.find(store.comments, "commentId", refCommentId);
		String owner = replied != null ? (String) replied.get("userId")
				: refType == 2 ? (String) target.get("userId") : (String) target.get("postUserId");
		store.notice(owner, me, refType, refId, (String) comment.get("commentId"), refCommentId, p.get("content"));
		return ok(one(comment));
	}

	Object commentDelete(Map<String, String> p, String me) {
		Map<String, Object> comment = Store.find(store.comments, "commentId", p.get("commentId"));
		if (comment == null || !me.equals(comment.get("userId"))) {
			return fail("只能删除自己的评论");
		}
		store.comments.remove(comment);
		return ok(null);
	}

	Object insertRecord(Map<String, String> p) {
		Map<String, Object> record = map("userId", p.get("userId"), "shareContent", p.get("shareContent"),
				"plat", p.get("plat"), "type", p.get("type"));
		store.records.add(record);
		return ok(one(record));
	}

	// ---- notices and letters

	Map<String, Object> notice(Map<String, Object> notice) {
		Map<String, Object> out = new LinkedHashMap<String, Object>(notice);
		Map<String, Object> from = store.users.get(notice.get("fromUserId"));
		out.put("fromUserName", from.get("nickName"));
		out.put("icon", from.get("icon"));
		String refId = (String) notice.get("refId");
		if (((Number) notice.get("refType")).intValue() == 2) {
			Map<String, Object> share = Store.find(store.shares, "shareId", refId);
			if (share != null) {
				Map<String, Object> bean = store.share(share, (String) notice.get("toUserId"), false);
				out.put("share", bean);
				List<?> images = (List<?>) share.get("images");
				out.put("firstImg", images.isEmpty() ? "" : images.get(0));
			}
		} else {
			Map<String, Object> product = Store.find(store.products, "productId", refId);
			if (product != null) {
				out.put("product", store.product(product, (String) notice.get("toUserId"), false));
				out.put("base", product.get("base"));
				out.put("firstImg", product.get("logo"));
			}
		}
		return out;
	}

	/** Listing the notices marks them read. */
	Object notices(String me) {
		List<Object> list = new ArrayList<Object>();
		for (Map<String, Object> notice : reversed(Store.filter(store.notices, "toUserId", me))) {
			list.add(notice(notice));
			notice.put("status", 1L);
		}
		return ok(list);
	}

	Object clearNotices(String me) {
		store.notices.removeAll(Store.filter(store.notices, "toUserId", me));
		return ok(null);
	}

	Object noticeDetail(Map<String, String> p, String me) {
		Map<String, Object> notice = Store.find(store.notices, "noticeId", p.get("noticeId"));
		if (notice == null || (me != null && !me.equals(notice.get("toUserId")))) {
			return fail("通知不存在");
		}
		notice.put("status", 1L);
		return ok(one(notice(notice)));
	}

	boolean visible(Map<String, Object> letter, String me) {
		return !letter.containsKey("cleared_" + me);
	}

	Object conversations(String me) {
		Map<String, Map<String, Object>> last = new LinkedHashMap<String, Map<String, Object>>();
		Map<String, Integer> unread = new LinkedHashMap<String, Integer>();
		for (Map<String, Object> letter : store.letters) {
			String other = me.equals(letter.get("sender")) ? (String) letter.get("receiver")
					: me.equals(letter.get("receiver")) ? (String) letter.get("sender") : null;
			if (other != null && visible(letter, me)) {
				last.remove(other);
				last.put(other, letter);
				boolean isUnread = me.equals(letter.get("receiver")) && ((Number) letter.get("status")).intValue() == 0;
				unread.put(other, (unread.containsKey(other) ? unread.get(other) : 0) + (isUnread ? 1 : 0));
			}
		}
		List<Object> list = new ArrayList<Object>();
		for (Map.Entry<String, Map<String, Object>> entry : last.entrySet()) {
			Map<String, Object> out = new LinkedHashMap<String, Object>(entry.getValue());
			Map<String, Object> other = store.users.get(entry.getKey());
			out.put("userId", entry.getKey());
			out.put("nickName", other == null ? "" : other.get("nickName"));
			out.put("icon", other == null ? "" : other.get("icon"));
			out.put("unreadCount", unread.get(entry.getKey()));
			list.add(0, out);
		}
		return ok(list);
	}

	Object sendLetter(Map<String, String> p, String me) {
		String receiver = p.get("receiver");
		if (store.users.get(receiver) == null || empty(p.get("content"))) {
			return fail("发送失败");
		}
		if (store.blocks.contains(receiver + ">" + me)) {
			return fail("对方已屏蔽私信，无法发送私信");
		}
		Map<String, Object> letter = map("messageId", store.newId(), "sender", me, "receiver", receiver,
				"content", p.get("content"), "postDt", System.currentTimeMillis(), "status", 0L);
		store.letters.add(letter);
		return ok(map("messageId", letter.get("messageId")));
	}

	/** The conversation newest first, ten older than messageId; reading marks them read. */
	Object letters(Map<String, String> p, String me) {
		String other = me.equals(p.get("sender")) ? p.get("receiver") : p.get("sender");
		long before = empty(p.get("messageId")) ? Long.MAX_VALUE : Long.parseLong(p.get("messageId"));
		List<Object> messages = new ArrayList<Object>();
		for (Map<String, Object> letter : reversed(store.letters)) {
			boolean between = (me.equals(letter.get("sender")) && other.equals(letter.get("receiver")))
					|| (other.equals(letter.get("sender")) && me.equals(letter.get("receiver")));
			if (between && visible(letter, me) && Long.parseLong((String) letter.get("messageId")) < before
					&& messages.size() < 10) {
				Map<String, Object> out = new LinkedHashMap<String, Object>(letter);
				Map<String, Object> sender = store.users.get(letter.get("sender"));
				out.put("userId", letter.get("sender"));
				out.put("nickName", sender.get("nickName"));
				out.put("icon", sender.get("icon"));
				messages.add(out);
				if (me.equals(letter.get("receiver"))) {
					letter.put("status", 1L);
				}
			}
		}
		return ok(map("messages", messages, "serverTime", System.currentTimeMillis()));
	}

	Object clearLetters(Map<String, String> p, String me) {
		String other = me.equals(p.get("sender")) ? p.get("receiver") : p.get("sender");
		for (Map<String, Object> letter : store.letters) {
			if ((me.equals(letter.get("sender")) && other.equals(letter.get("receiver")))
					|| (other.equals(letter.get("sender")) && me.equals(letter.get("receiver")))) {
				letter.put("cleared_" + me, 1);
			}
		}
		return ok(null);
	}

	// ---- products, brands, dealers, articles

	Object productDetail(Map<String, String> p) {
		Map<String, Object> product = Store.find(store.products, "productId", p.get("productId"));
		return product == null ? fail("商品不存在") : ok(one(store.product(product, p.get("userId"), true)));
	}

	/** base "A" is a catalogue product, "B" one that users contributed, "" an unknown barcode. */
	Object scan(Map<String, String> p) {
		Map<String, Object> product = Store.find(store.products, "barCode", p.get("barCode"));
		if (product == null) {
			return ok(one(map("base", "")));
		}
		return ok(one(map("product", store.product(product, p.get("userId"), true), "base", product.get("base"))));
	}

	Object favorite(Map<String, String> p, String me) {
		String key = me + ">" + p.get("productId");
		if (Store.find(store.products, "productId", p.get("productId")) == null) {
			return fail("商品不存在");
		}
		if ("add".equals(p.get("action")) && !store.favorites.contains(key)) {
			store.favorites.add(key);
		} else {
			store.favorites.remove(key);
		}
		return ok(null);
	}

	/** MyFavActivity reads data as a SecretFeed string, encrypted as search answers are. */
	Object favoriteList(Map<String, String> p) throws Exception {
		List<Object> list = new ArrayList<Object>();
		for (Map<String, Object> product : store.products) {
			if (store.favorites.contains(p.get("userId") + ">" + product.get("productId"))) {
				list.add(store.product(product, p.get("userId"), false));
			}
		}
		return ok(secret(list));
	}

	Map<String, Object> contributed(Map<String, String> p, String me) {
		Map<String, Object> product = Store.find(store.products, "productId", p.get("productId"));
		if (product == null && !empty(p.get("barCode"))) {
			product = Store.find(store.products, "barCode", p.get("barCode"));
		}
		if (product == null) {
			long id = 0;
			for (Map<String, Object> row : store.products) {
				id = Math.max(id, ((Number) row.get("productId")).longValue());
			}
			product = map("productId", id + 1, "base", "B", "category", 1L, "brandId", 0L, "name",
					"条码 " + p.get("barCode"), "barCode", p.get("barCode"), "logo", "", "imgUrl", "",
					"proof", 0.0, "indicativePrice", 0.0, "pics", new ArrayList<String>(), "info", "", "status", 1L,
					"postDt", System.currentTimeMillis(), "postUserId", me, "views", 0L, "source", 2L);
			store.products.add(product);
		}
		return product;
	}

	@SuppressWarnings("unchecked")
	Object barcodeInsert(Map<String, String> p, String me) {
		if (empty(p.get("barCode"))) {
			return fail("缺少条码");
		}
		Map<String, Object> product = contributed(p, me);
		List<String> pics = (List<String>) product.get("pics");
		pics.addAll(images(p.get("images")));
		if (!pics.isEmpty() && empty((String) product.get("logo"))) {
			product.put("logo", pics.get(0));
			product.put("imgUrl", pics.get(0));
		}
		if (!empty(p.get("content"))) {
			product.put("info", p.get("content"));
		}
		if (!empty(p.get("price"))) {
			price(product, p.get("price"), me, null);
		}
		return ok(one(store.product(product, me, false)));
	}

	/** Every ProductBean field the request names is kept (numbers where ProductBean has numbers). */
	@SuppressWarnings("unchecked")
	Object barcodeUpdate(Map<String, String> p, String me) {
		Map<String, Object> product = contributed(p, me);
		List<String> numeric = Arrays.asList("category", "weight", "net", "brandId", "minPrice", "maxPrice");
		List<String> decimal = Arrays.asList("proof", "indicativePrice");
		for (Map.Entry<String, String> entry : p.entrySet()) {
			String key = entry.getKey();
			if (key.equals("productId") || key.equals("images") || empty(entry.getValue())) {
				continue;
			}
			if (numeric.contains(key)) {
				product.put(key, (long) number(entry.getValue(), 0));
			} else if (decimal.contains(key)) {
				product.put(key, Double.valueOf(entry.getValue()));
			} else if (!key.equals("userId") && !key.equals("postUserId")) {
				product.put(key, entry.getValue());
			}
		}
		if (!empty(p.get("brandName")) && Store.find(store.brands, "name", p.get("brandName")) != null) {
			product.put("brandId", Store.find(store.brands, "name", p.get("brandName")).get("brandId"));
		}
		((List<String>) product.get("pics")).addAll(images(p.get("images")));
		product.put("modifyDt", System.currentTimeMillis());
		product.put("modifyUserId", me);
		return ok(one(store.product(product, me, false)));
	}

	Object priceInsert(Map<String, String> p, String me) {
		Map<String, Object> product = Store.find(store.products, "productId", p.get("productId"));
		if (product == null && !empty(p.get("barCode"))) {
			product = Store.find(store.products, "barCode", p.get("barCode"));
		}
		String price = first(p, "price", "sitePrice");
		if (product == null || price == null) {
			return fail("报价失败");
		}
		price(product, price, me, first(p, "address", "site", "siteName", "content"));
		return ok(one(store.product(product, me, false)));
	}

	void price(Map<String, Object> product, String value, String me, String address) {
		double price = Double.parseDouble(value.trim());
		store.prices.add(map("productId", product.get("productId"), "userId", me, "price", price,
				"address", address == null ? "" : address, "postDt", System.currentTimeMillis()));
		long min = product.get("minPrice") == null ? (long) price : Math.min(((Number) product.get("minPrice")).longValue(), (long) price);
		long max = product.get("maxPrice") == null ? (long) price : Math.max(((Number) product.get("maxPrice")).longValue(), (long) price);
		product.put("minPrice", min);
		product.put("maxPrice", max);
		if (value(product, "indicativePrice") <= 0) {
			product.put("indicativePrice", price);
		}
	}

	List<Object> brands(String kind) {
		List<Map<String, Object>> rows = Store.filter(store.brands, "kind", kind);
		Collections.sort(rows, new Comparator<Map<String, Object>>() {
			public int compare(Map<String, Object> a, Map<String, Object> b) {
				return ((String) a.get("initials")).compareTo((String) b.get("initials"));
			}
		});
		List<Object> list = new ArrayList<Object>();
		for (Map<String, Object> brand : rows) {
			list.add(store.brand(brand));
		}
		return list;
	}

	Object searchIndex() {
		return ok(one(map("wineBrands", brands("red"), "whiteBrands", brands("white"))));
	}

	/** The brand with its dealers counted by province. */
	Object brandDetail(Map<String, String> p) {
		Map<String, Object> brand = Store.find(store.brands, "brandId", p.get("brandId"));
		if (brand == null) {
			return fail("品牌不存在");
		}
		Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
		for (Map<String, Object> dealer : store.brandDealers(brand.get("brandId"), null)) {
			String province = (String) dealer.get("province");
			counts.put(province, counts.containsKey(province) ? counts.get(province) + 1 : 1);
		}
		List<Object> dealers = new ArrayList<Object>();
		for (Map.Entry<String, Integer> entry : counts.entrySet()) {
			dealers.add(map("province", entry.getKey(), "dealerCount", entry.getValue()));
		}
		return ok(one(map("brand", store.brand(brand), "dealers", dealers)));
	}

	/** Dealers of the product's brand, nearest first, distance in metres. */
	Object dealersNear(Map<String, String> p) {
		Map<String, Object> product = Store.find(store.products, "productId", p.get("productId"));
		if (product == null) {
			return fail("商品不存在");
		}
		double lon = Double.parseDouble(empty(p.get("lon")) ? "0" : p.get("lon"));
		double lat = Double.parseDouble(empty(p.get("lat")) ? "0" : p.get("lat"));
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> dealer : store.brandDealers(product.get("brandId"), null)) {
			Map<String, Object> out = new LinkedHashMap<String, Object>(dealer);
			double dLat = Math.toRadians(((Number) dealer.get("latitude")).doubleValue() - lat);
			double dLon = Math.toRadians(((Number) dealer.get("lontitude")).doubleValue() - lon);
			double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat))
					* Math.cos(Math.toRadians(((Number) dealer.get("latitude")).doubleValue())) * Math.pow(Math.sin(dLon / 2), 2);
			out.put("distance", 2 * 6371000 * Math.asin(Math.sqrt(a)));
			list.add(out);
		}
		Collections.sort(list, new Comparator<Map<String, Object>>() {
			public int compare(Map<String, Object> a, Map<String, Object> b) {
				return Double.compare((Double) a.get("distance"), (Double) b.get("distance"));
			}
		});
		return ok(list);
	}

	Object vote(Map<String, String> p, String key) {
		Map<String, Object> article = Store.find(store.articles, "docId", p.get("docId"));
		if (article == null) {
			return fail("文章不存在");
		}
		article.put(key, ((Number) article.get(key)).longValue() + 1);
		return ok(article);
	}

	Object idenByBrand(String brandId) {
		Map<String, Object> brand = Store.find(store.brands, "brandId", brandId);
		if (brand == null) {
			return ok(new ArrayList<Object>());
		}
		return ok(one(map("brand", store.brand(brand), "logo", brand.get("logo"), "name", brand.get("name"),
				"phone", brand.get("phone"), "sms", brand.get("sms"), "officalSite", brand.get("officalSite"),
				"userIdentify", Store.filter(store.articles, "brandId", brand.get("brandId")))));
	}

	@SuppressWarnings("unchecked")
	Object idenByBarcode(Map<String, String> p) {
		Map<String, Object> product = Store.find(store.products, "barCode", p.get("barCode"));
		if (product == null || Store.find(store.brands, "brandId", product.get("brandId")) == null) {
			return ok(new ArrayList<Object>());
		}
		Map<String, Object> feed = (Map<String, Object>) idenByBrand(String.valueOf(product.get("brandId")));
		Map<String, Object> data = (Map<String, Object>) ((List<Object>) feed.get("data")).get(0);
		data.put("product", one(store.product(product, p.get("userId"), false)));
		return feed;
	}

	// ---- search

	Map<String, Object> range(String listKey, String idKey, String id) {
		return Store.find(store.list(listKey), idKey, id == null ? null : Long.valueOf(number(id, -1)));
	}

	static double value(Map<String, Object> row, String key) {
		Object value = row.get(key);
		return value instanceof Number ? ((Number) value).doubleValue() : -1;
	}

	static boolean inRange(Map<String, Object> product, String key, Map<String, Object> range, String from, String to) {
		return range == null || (value(product, key) >= value(range, from) && value(product, key) < value(range, to));
	}

	boolean matches(Map<String, Object> product, Map<String, String> p, boolean red) {
		if ((((Number) product.get("category")).intValue() == 3) != red) {
			return false;
		}
		String q = first(p, "q", "keyword");
		if (q != null) {
			Map<String, Object> brand = Store.find(store.brands, "brandId", product.get("brandId"));
			String text = (product.get("name") + " " + product.get("nameEn") + " " + product.get("seriesName") + " "
					+ product.get("barCode") + " " + (brand == null ? "" : brand.get("name"))).toLowerCase();
			if (!text.contains(q.toLowerCase())) {
				return false;
			}
		}
		String[] keys = red ? new String[] { "brandId", "countryId", "provinceId", "winetypeId", "subtypeId", "grapeId" }
				: new String[] { "brandId", "flavorId" };
		for (String key : keys) {
			if (!empty(p.get(key)) && !String.valueOf(product.get(key)).equals(String.valueOf((long) number(p.get(key), -1)))) {
				return false;
			}
		}
		if (red) {
			return inRange(product, "indicativePrice", range("winePrices", "id", p.get("priceId")), "priceFrom", "priceTo");
		}
		return inRange(product, "indicativePrice", range("whitePrices", "priceId", p.get("priceId")), "from", "to")
				&& inRange(product, "proof", range("whiteProofs", "proofId", p.get("proofId")), "from", "to");
	}

	/** order 7 most viewed, 1 / 2 price down / up, 3 / 4 proof down / up; twelve a page. */
	List<Map<String, Object>> searchProducts(Map<String, String> p, boolean red) {
		List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> product : store.products) {
			if (matches(product, p, red)) {
				found.add(product);
			}
		}
		final int order = number(p.get("order"), 7);
		final String key = order == 1 || order == 2 ? "indicativePrice" : order == 3 || order == 4 ? "proof" : "views";
		final int sign = order == 2 || order == 4 ? 1 : -1;
		Collections.sort(found, new Comparator<Map<String, Object>>() {
			public int compare(Map<String, Object> a, Map<String, Object> b) {
				return sign * Double.compare(value(a, key), value(b, key));
			}
		});
		return found;
	}

	List<Object> page(List<Map<String, Object>> found, Map<String, String> p) {
		int page = Math.max(1, number(p.get("page"), 1));
		List<Object> list = new ArrayList<Object>();
		for (int i = (page - 1) * 12; i < found.size() && i < page * 12; i++) {
			list.add(store.product(found.get(i), p.get("userId"), false));
		}
		return list;
	}

	Map<String, String> condition(List<Map<String, Object>> found, String listKey, String idKey, String productKey) {
		Map<String, String> condition = new LinkedHashMap<String, String>();
		for (Map<String, Object> option : store.list(listKey)) {
			for (Map<String, Object> product : found) {
				boolean hit = option.containsKey("from") ? inRange(product, productKey, option, "from", "to")
						: String.valueOf(product.get(productKey)).equals(String.valueOf(option.get(idKey)));
				if (hit) {
					condition.put(String.valueOf(option.get(idKey)), (String) option.get("name"));
					break;
				}
			}
		}
		return condition;
	}

	/** SearchProductListActivity reads data as Base64 of DES/ECB/PKCS5 with its key "YOUR_KEY". */
	Object search(Map<String, String> p) throws Exception {
		List<Map<String, Object>> found = searchProducts(p, false);
		List<Object> brandCondition = new ArrayList<Object>();
		for (Object brand : brands("white")) {
			if (Store.find(found, "brandId", ((Map<?, ?>) brand).get("brandId")) != null) {
				brandCondition.add(brand);
			}
		}
		Map<String, Object> result = map("products", page(found, p), "brandCondition", brandCondition,
				"priceCondition", condition(found, "whitePrices", "priceId", "indicativePrice"),
				"proofCondition", condition(found, "whiteProofs", "proofId", "proof"),
				"flavorCondition", condition(found, "whiteFlavors", "flavorId", "flavorId"));
		return ok(secret(result));
	}

	/** data as SecretFeed carries it: Base64 of the JSON, DES/ECB/PKCS5 with the key "YOUR_KEY" (Utils.decodeAndDecrypt). */
	static String secret(Object data) throws Exception {
		javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, javax.crypto.SecretKeyFactory.getInstance("DES")
				.generateSecret(new javax.crypto.spec.DESKeySpec("YOUR_KEY".getBytes("UTF-8"))));
		byte[] secret = cipher.doFinal(AppServer.GSON.toJson(data).getBytes("UTF-8"));
		return java.util.Base64.getEncoder().encodeToString(secret);
	}

	Object wineSearch(Map<String, String> p) {
		return ok(one(map("products", page(searchProducts(p, true), p))));
	}

	Object suggestions(Map<String, String> p) {
		String keyword = first(p, "keyword", "q");
		List<Object> list = new ArrayList<Object>();
		if (keyword != null) {
			for (int category : new int[] { 1, 3 }) {
				List<Map<String, Object>> found = searchProducts(map2("q", keyword), category == 3);
				if (!found.isEmpty()) {
					list.add(map("category", category, "type", 0, "id", 0, "name", keyword, "plainName", keyword,
							"count", found.size()));
				}
				for (Map<String, Object> product : found) {
					list.add(map("category", category, "type", 1, "id", product.get("productId"), "name",
							product.get("name"), "plainName", product.get("name"), "count", 1));
				}
			}
		}
		return ok(list);
	}

	Object whiteProfile() {
		return ok(one(map("whiteFlavors", store.seed.get("whiteFlavors"), "whitePrices", store.seed.get("whitePrices"),
				"whiteProofs", store.seed.get("whiteProofs"))));
	}

	/** The red finder's first page; SearchRedPrice reads its bounds as strings. */
	Object wineProfile() {
		List<Object> types = new ArrayList<Object>();
		for (Map<String, Object> type : store.list("wineTypes")) {
			types.add(map("typeId", type.get("wineId"), "name", type.get("name")));
		}
		List<Object> prices = new ArrayList<Object>();
		for (Map<String, Object> price : store.list("winePrices")) {
			prices.add(map("id", price.get("id"), "text", price.get("text"), "priceFrom",
					String.valueOf(price.get("priceFrom")), "priceTo", String.valueOf(price.get("priceTo"))));
		}
		List<Object> places = new ArrayList<Object>();
		for (Map<String, Object> country : store.list("wineCountries")) {
			places.add(map("id", country.get("countryId"), "name", country.get("name")));
		}
		return ok(one(map("wineType", types, "winePrize", prices, "winePlace", places, "wineVariety",
				store.seed.get("wineGrapes"))));
	}

	Object wineFilter() {
		return ok(one(map("winePlace", store.seed.get("wineCountries"), "wineType", store.seed.get("wineTypes"),
				"winePrize", store.seed.get("winePrices"), "wineBrands", brands("red"), "wineGrape",
				store.seed.get("wineGrapes"))));
	}

	// ---- discover, sale, version, pages

	Object discover() {
		List<Map<String, Object>> sales = store.sales;
		return ok(one(map("saleTitle", store.seed.get("saleTitle"), "zones", store.zones, "activities",
				store.seed.get("activities"), "sales", sales.size() > 4 ? sales.subList(0, 4) : sales)));
	}

	/** SaleActivity reads data[0] as zone name to that zone's sales. */
	Object saleList() {
		Map<String, Object> groups = new LinkedHashMap<String, Object>();
		for (Map<String, Object> zone : store.zones) {
			groups.put((String) zone.get("name"), Store.filter(store.sales, "zoneId", zone.get("zoneId")));
		}
		return ok(one(groups));
	}

	/** The update package: a small zip naming the version it carries. */
	@SuppressWarnings("unchecked")
	byte[] apk() throws java.io.IOException {
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
		java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes);
		zip.putNextEntry(new java.util.zip.ZipEntry("version.txt"));
		zip.write(String.valueOf(((Map<String, Object>) store.seed.get("version")).get("version")).getBytes("UTF-8"));
		zip.closeEntry();
		zip.close();
		return bytes.toByteArray();
	}

	static int compareVersions(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int m = i < x.length ? number(x[i], 0) : 0, n = i < y.length ? number(y[i], 0) : 0;
			if (m != n) {
				return m - n;
			}
		}
		return 0;
	}

	/** A version newer than the app's offers its download; otherwise data is empty. */
	@SuppressWarnings("unchecked")
	Object version(Map<String, String> p) {
		Map<String, Object> version = new LinkedHashMap<String, Object>((Map<String, Object>) store.seed.get("version"));
		if (!empty(p.get("version")) && compareVersions((String) version.get("version"), p.get("version")) <= 0) {
			return ok(new ArrayList<Object>());
		}
		version.put("downloadUrl", store.base + "app/download/jiu.apk");
		return ok(one(version));
	}

	/** Pictures, thumbnails (Utils.buildImageUrl's "i/host/path.W.H.jpg") and the web pages. */
	Object page(String path, Map<String, String> p) {
		if (path.startsWith("i/")) {
			path = path.substring(2).replaceFirst("^[^/]*/", "").replaceFirst("\\.[^./]+\\.[^./]+\\.jpg$", "");
		}
		if (store.files.containsKey(path)) {
			return store.files.get(path);
		}
		String title = null, body = "";
		if (path.equals("app/trial/curr.html")) {
			Map<String, Object> activity = store.list("activities").get(0);
			title = (String) activity.get("name");
			body = "userId=" + p.get("userId");
		} else if (path.equals("app/sale/show.html")) {
			Map<String, Object> sale = Store.find(store.sales, "saleId", (long) number(p.get("saleId"), -1));
			title = sale == null ? null : (String) sale.get("saleName");
			body = sale == null ? "" : sale.get("siteName") + " " + sale.get("salePrice");
		} else if (path.equals("app/share/page.html")) {
			Map<String, Object> share = Store.find(store.shares, "shareId", p.get("shareId"));
			title = share == null ? null : "分享";
			body = share == null ? "" : (String) share.get("content");
		} else if (path.equals("app/product/page.html")) {
			Map<String, Object> product = Store.find(store.products, "productId", (long) number(p.get("productId"), -1));
			title = product == null ? null : (String) product.get("name");
			body = product == null ? "" : (String) product.get("info");
		} else if (path.endsWith("findpwd.html")) {
			title = "找回密码";
		}
		return title == null ? null : "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
				+ title + "</h1><p>" + body + "</p></body></html>";
	}
}
