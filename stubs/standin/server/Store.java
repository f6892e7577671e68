// Stand-in for the app's own server (the host UrlBuilder names); not the real service.
package standin.server;

import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's server: its in-memory store, filled from seed.json and changed by every
 * request that writes. Rows are plain JSON maps keyed as the app's Feed and Bean classes read them.
 */
final class Store {

	final String base;
	final Map<String, Object> seed;
	final Map<String, Map<String, Object>> users = new LinkedHashMap<String, Map<String, Object>>();
	final Set<String> follows = new HashSet<String>();
	final Set<String> blocks = new HashSet<String>();
	final Set<String> favorites = new HashSet<String>();
	final Set<String> praises = new HashSet<String>();
	final Map<String, String> sessions = new HashMap<String, String>();
	final Map<String, String> devices = new HashMap<String, String>();
	final Map<String, String> tokens = new HashMap<String, String>();
	final Map<String, Map<String, Object>> switches = new HashMap<String, Map<String, Object>>();
	final Map<String, byte[]> files = new HashMap<String, byte[]>();
	final List<Map<String, Object>> brands, products, dealers, articles, shares, comments, notices,
			letters, history, prices, sales, zones, records = new ArrayList<Map<String, Object>>(),
			pushDevices = new ArrayList<Map<String, Object>>(), reports = new ArrayList<Map<String, Object>>();
	private long nextId = 1000;

	Store(String base) throws IOException {
		this.base = base;
		String text = new String(read("seed.json"), "UTF-8").replace("{base}", base);
		seed = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
				.fromJson(text, new TypeToken<Map<String, Object>>() {}.getType());
		for (Map<String, Object> user : list("users")) {
			users.put((String) user.get("userId"), user);
		}
		pairs("follows", follows);
		pairs("favorites", favorites);
		pairs("praises", praises);
		brands = list("brands");
		products = list("products");
		dealers = list("dealers");
		articles = list("articles");
		shares = list("shares");
		comments = list("comments");
		notices = list("notices");
		letters = list("letters");
		history = list("history");
		prices = list("prices");
		sales = list("sales");
		zones = list("zones");
		files.put("img/wine.png", read("wine.png"));
		files.put("img/avatar.png", read("avatar.png"));
	}

	/** Reads a file kept beside this class: from the source tree, else from the class path. */
	static byte[] read(String name) throws IOException {
		File file = new File("stubs/standin/server/" + name);
		InputStream in = file.exists() ? new FileInputStream(file) : Store.class.getResourceAsStream(name);
		if (in == null) {
			throw new IOException("missing " + name);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	@SuppressWarnings("unchecked")
	List<Map<String, Object>> list(String key) {
		return (List<Map<String, Object>>) seed.get(key);
	}

	@SuppressWarnings("unchecked")
	private void pairs(String key, Set<String> set) {
		for (List<Object> pair : (List<List<Object>>) seed.get(key)) {
			set.add(pair.get(0) + ">" + pair.get(1));
		}
	}

	String newId() {
		return String.valueOf(++nextId);
	}

	/** Stores uploaded image bytes and returns the URL the server serves them under. */
	String saveImage(byte[] data) {
		String path = "img/up/" + newId() + (data.length > 3 && data[1] == 'P' ? ".png" : ".jpg");
		files.put(path, data);
		return base + path;
	}

	static Map<String, Object> find(List<Map<String, Object>> rows, String key, Object value) {
		for (Map<String, Object> row : rows) {
			if (String.valueOf(row.get(key)).equals(String.valueOf(value))) {
				return row;
			}
		}
		return null;
	}

	static List<Map<String, Object>> filter(List<Map<String, Object>> rows, String key, Object value) {
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : rows) {
			if (String.valueOf(row.get(key)).equals(String.valueOf(value))) {
				result.add(row);
			}
		}
		return result;
	}

	static String today() {
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}

	int count(Set<String> set, String prefix, String suffix) {
		int n = 0;
		for (String pair : set) {
			if ((prefix == null || pair.startsWith(prefix + ">")) && (suffix == null || pair.endsWith(">" + suffix))) {
				n++;
			}
		}
		return n;
	}

	/** 0 = not following, 1 = following, 2 = following each other. */
	int attention(String from, String to) {
		if (!follows.contains(from + ">" + to)) {
			return 0;
		}
		return follows.contains(to + ">" + from) ? 2 : 1;
	}

	/** A user as UserBean reads it, with counts and the viewer's follow state. */
	Map<String, Object> user(String userId, String viewer) {
		Map<String, Object> user = users.get(userId);
		if (user == null) {
			return null;
		}
		Map<String, Object> out = new LinkedHashMap<String, Object>(user);
		out.remove("password");
		out.remove("account");
		out.remove("signDay");
		long experience = ((Number) user.get("experience")).longValue();
		out.put("grade", (int) (1 + experience / 100));
		out.put("fansCount", count(follows, null, userId));
		out.put("attentionCount", count(follows, userId, null));
		out.put("isAttentioned", attention(viewer, userId));
		out.put("isSignIn", today().equals(user.get("signDay")) ? 1 : 0);
		return out;
	}

	/** A share as ShareBean reads it. */
	@SuppressWarnings("unchecked")
	Map<String, Object> share(Map<String, Object> share, String viewer, boolean allComments) {
		Map<String, Object> out = new LinkedHashMap<String, Object>(share);
		String shareId = (String) share.get("shareId");
		Map<String, Object> user = users.get(share.get("userId"));
		out.put("nickName", user == null ? "" : user.get("nickName"));
		out.put("userName", out.get("nickName"));
		out.put("icon", user == null ? "" : user.get("icon"));
		out.put("images", pics((List<String>) share.get("images")));
		out.put("praise", count(praises, null, shareId));
		out.put("isPraised", praises.contains(viewer + ">" + shareId) ? 1 : 0);
		List<Map<String, Object>> list = comments(2, shareId);
		out.put("commentCount", list.size());
		out.put("comments", allComments || list.size() < 3 ? list : list.subList(0, 3));
		List<String> topics = (List<String>) share.get("topics");
		out.put("featuredTopic", topics.isEmpty() ? "" : topics.get(0));
		out.put("shareUrl", base + "app/share/page.html?shareId=" + shareId);
		return out;
	}

	static List<Map<String, Object>> pics(List<String> urls) {
		List<Map<String, Object>> pics = new ArrayList<Map<String, Object>>();
		for (int i = 0; urls != null && i < urls.size(); i++) {
			Map<String, Object> pic = new LinkedHashMap<String, Object>();
			pic.put("id", i + 1);
			pic.put("tinyUrl", urls.get(i));
			pic.put("originUrl", urls.get(i));
			pics.add(pic);
		}
		return pics;
	}

	/** The comments on a product (refType 1) or share (refType 2), newest first, as CommentBean. */
	List<Map<String, Object>> comments(int refType, String refId) {
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> comment : comments) {
			if (((Number) comment.get("refType")).intValue() == refType && refId.equals(comment.get("refId"))) {
				Map<String, Object> out = new LinkedHashMap<String, Object>(comment);
				Map<String, Object> user = users.get(comment.get("userId"));
				out.put("nickName", user.get("nickName"));
				out.put("userName", user.get("nickName"));
				out.put("icon", user.get("icon"));
				Map<String, Object> replied = find(comments, "commentId", comment.get("refCommentId"));
				out.put("name", replied == null ? "" : users.get(replied.get("userId")).get("nickName"));
				out.put("reply", new ArrayList<Object>());
				result.add(0, out);
			}
		}
		return result;
	}

	/** A product as ProductBean reads it. */
	@SuppressWarnings("unchecked")
	Map<String, Object> product(Map<String, Object> product, String viewer, boolean withComments) {
		Map<String, Object> out = new LinkedHashMap<String, Object>(product);
		String productId = String.valueOf(product.get("productId"));
		Map<String, Object> brand = find(brands, "brandId", product.get("brandId"));
		out.put("brandName", product.get("brandName") != null ? product.get("brandName") : brand == null ? "" : brand.get("name"));
		List<String> pics = (List<String>) product.get("pics");
		out.put("images", pics(pics));
		out.put("imageCount", pics.size());
		List<Map<String, Object>> list = comments(1, productId);
		out.put("commentCount", list.size());
		if (withComments) {
			out.put("comments", list);
		}
		out.put("favorite", count(favorites, null, productId));
		out.put("isFavorite", favorites.contains(viewer + ">" + productId) ? 1 : 0);
		out.put("dealerCount", brandDealers(product.get("brandId"), null).size());
		out.put("priceCount", filter(prices, "productId", product.get("productId")).size());
		out.put("shareUrl", base + "app/product/page.html?productId=" + productId);
		return out;
	}

	@SuppressWarnings("unchecked")
	List<Map<String, Object>> brandDealers(Object brandId, String province) {
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> dealer : dealers) {
			for (Object id : (List<Object>) dealer.get("brandIds")) {
				if (String.valueOf(id).equals(String.valueOf(brandId))
						&& (province == null || province.length() == 0 || province.equals(dealer.get("province")))) {
					result.add(dealer);
				}
			}
		}
		return result;
	}

	/** A brand as BrandBean reads it. */
	Map<String, Object> brand(Map<String, Object> brand) {
		Map<String, Object> out = new LinkedHashMap<String, Object>(brand);
		out.put("productCount", filter(products, "brandId", brand.get("brandId")).size());
		return out;
	}

	/** Topics by how many shares carry them, the seed's topics included. */
	@SuppressWarnings("unchecked")
	List<String> hotTopics() {
		final Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
		for (Object topic : (List<Object>) seed.get("topics")) {
			counts.put((String) topic, 0);
		}
		for (Map<String, Object> share : shares) {
			for (String topic : (List<String>) share.get("topics")) {
				counts.put(topic, counts.containsKey(topic) ? counts.get(topic) + 1 : 1);
			}
		}
		List<String> topics = new ArrayList<String>(counts.keySet());
		java.util.Collections.sort(topics, new java.util.Comparator<String>() {
			public int compare(String a, String b) {
				return counts.get(b) - counts.get(a);
			}
		});
		return topics;
	}

	/** Adds a notice for the owner of what was commented on. */
	void notice(String toUserId, String fromUserId, int refType, String refId, String commentId,
			String refCommentId, String content) {
		if (toUserId == null || toUserId.equals(fromUserId)) {
			return;
		}
		Map<String, Object> notice = new LinkedHashMap<String, Object>();
		notice.put("noticeId", newId());
		notice.put("toUserId", toUserId);
		notice.put("fromUserId", fromUserId);
		notice.put("refType", refType);
		notice.put("refId", refId);
		notice.put("commentId", commentId);
		notice.put("refCommentId", refCommentId);
		notice.put("content", content);
		notice.put("commentDt", System.currentTimeMillis());
		notice.put("status", 0);
		notices.add(notice);
	}

	/** Adds points to a user and records them in the money history. */
	void reward(String userId, int money, int experience, int type) {
		Map<String, Object> user = users.get(userId);
		user.put("money", ((Number) user.get("money")).longValue() + money);
		user.put("experience", ((Number) user.get("experience")).longValue() + experience);
		Map<String, Object> entry = new LinkedHashMap<String, Object>();
		entry.put("userId", userId);
		entry.put("money", money);
		entry.put("experience", experience);
		entry.put("type", type);
		entry.put("postDt", System.currentTimeMillis());
		history.add(entry);
	}
}
