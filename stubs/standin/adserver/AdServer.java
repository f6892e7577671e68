/**
 * Stand-in for the ad server (com.netease.ad's AbstractAdRequester URLs), for tests and manual
 * runs on this machine; not the real service. Point the app at it with the system property
 * jiu.adserver = "http://127.0.0.1:PORT/". It answers
 *   GET  /madr, /madrs   the ads of ads.json whose category and location match (gb2312 JSON),
 *   GET  /res/NAME       a file of this folder (the ad image, ad.gif),
 *   GET  /landing        a small page the ad's click opens,
 *   POST /madfeedback    the show/click statistics (triple DES + Base64, decoded and counted),
 *   GET  /ipquery        the city and province of ads.json.
 * Its folder is read from the system property standin.adserver.dir, by default
 * stubs/standin/adserver under the working directory. Statistics and counts are kept in memory.
 */
package standin.adserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.ad.comm.net.HttpEngine;
import com.netease.ad.comm.net.HttpRequestData;
import com.netease.ad.net.SecretJson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AdServer {
	private static int port;

	private static final List<String> statistics = new ArrayList<String>();
	private static final Map<String, Integer> shows = new HashMap<String, Integer>();
	private static final Map<String, Integer> clicks = new HashMap<String, Integer>();

	/**
	 * Starts on 127.0.0.1 (port 0: a free one) and returns the port it listens on.
	 */
	public static synchronized int start(int wantedPort) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", wantedPort), 0);
		server.createContext("/madr", new AdHandler());
		server.createContext("/res/", new ResourceHandler());
		server.createContext("/landing", new LandingHandler());
		server.createContext("/madfeedback", new StatisticsHandler());
		server.createContext("/ipquery", new CityHandler());
		server.start();
		port = server.getAddress().getPort();
		return port;
	}

	public static void main(String[] args) throws IOException {
		int p = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
		System.out.println("ad stand-in on http://127.0.0.1:" + p + "/  (run the app with -Djiu.adserver=http://127.0.0.1:" + p + "/)");
	}

	/** each statistics post, decrypted (JSON) */
	public static synchronized List<String> getStatistics() {
		return new ArrayList<String>(statistics);
	}

	/** shows of the ad id reported so far */
	public static synchronized int getShows(String adId) {
		Integer n = shows.get(adId);
		return n == null ? 0 : n;
	}

	/** clicks of the ad id reported so far */
	public static synchronized int getClicks(String adId) {
		Integer n = clicks.get(adId);
		return n == null ? 0 : n;
	}

	public static synchronized void reset() {
		statistics.clear();
		shows.clear();
		clicks.clear();
	}

	static File dir() {
		return new File(System.getProperty("standin.adserver.dir", "stubs/standin/adserver"));
	}

	/** ads.json with {server} replaced by this server's address */
	static JsonObject data() throws IOException {
		String text = new String(Files.readAllBytes(new File(dir(), "ads.json").toPath()), "utf-8");
		return JsonParser.parseString(text.replace("{server}", "http://127.0.0.1:" + port)).getAsJsonObject();
	}

	static Map<String, String> parseQuery(String query) throws IOException {
		Map<String, String> result = new HashMap<String, String>();
		if (query == null) {
			return result;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				result.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "utf-8"));
			}
		}
		return result;
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/**
	 * The request body as SecretJson wrote it: data = Base64(triple DES(json)) with the key
	 * SecretJson builds from its key fragments and the stamp.
	 */
	static String decrypt(String data, String stamp) throws Exception {
		byte[] key = new byte[24];
		System.arraycopy(SecretJson.ecodeStr, 0, key, 0, 8);
		System.arraycopy(HttpEngine.ecodeStr1, 0, key, 8, 8);
		System.arraycopy(HttpRequestData.ecodeStr2, 0, key, 16, 8);
		key = HttpRequestData.genCroptyKey(key, stamp);
		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DESede"));
		return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(data)), "utf-8");
	}

	/**
	 * /madr answers one location's ads; /madrs (comma-separated locations) an array, one object
	 * per location.
	 */
	static class AdHandler implements HttpHandler {
		@Override
		public void handle(HttpExchange exchange) throws IOException {
			String path = exchange.getRequestURI().getPath();
			String query = exchange.getRequestURI().getRawQuery();
			Map<String, String> params = parseQuery(query);
			JsonObject data = data();
			String location = params.get("location") == null ? "" : params.get("location");
			String answer;
			if (path.equals("/madrs")) {
				JsonArray array = new JsonArray();
				for (String one : location.split(",")) {
					array.add(answer(data, params.get("category"), one));
				}
				answer = array.toString();
			} else {
				answer = answer(data, params.get("category"), location).toString();
			}
			send(exchange, 200, "text/plain; charset=gb2312", answer.getBytes("gb2312"));
		}

		private JsonObject answer(JsonObject data, String category, String location) {
			JsonArray ads = new JsonArray();
			for (JsonElement element : data.getAsJsonArray("ads")) {
				JsonObject ad = element.getAsJsonObject();
				if (ad.get("category").getAsString().equals(category) && ad.get("location").getAsString().equals(location)) {
					ads.add(ad);
				}
			}
			JsonObject result = new JsonObject();
			result.addProperty("result", "0");
			result.addProperty("next_req", data.get("next_req").getAsInt());
			result.add("ads", ads);
			return result;
		}
	}

	static class ResourceHandler implements HttpHandler {
		@Override
		public void handle(HttpExchange exchange) throws IOException {
			String name = exchange.getRequestURI().getPath().substring("/res/".length());
			File file = new File(dir(), name);
			if (name.contains("/") || name.startsWith(".") || !file.isFile()) {
				send(exchange, 404, "text/plain", new byte[0]);
				return;
			}
			send(exchange, 200, name.endsWith(".gif") ? "image/gif" : "application/octet-stream", Files.readAllBytes(file.toPath()));
		}
	}

	static class LandingHandler implements HttpHandler {
		@Override
		public void handle(HttpExchange exchange) throws IOException {
			send(exchange, 200, "text/html; charset=utf-8",
					"<html><body><h1>Ad landing page (stand-in)</h1></body></html>".getBytes("utf-8"));
		}
	}

	/**
	 * Counts the shows and clicks of each ad in the decoded post and answers result 0.
	 */
	static class StatisticsHandler implements HttpHandler {
		@Override
		public void handle(HttpExchange exchange) throws IOException {
			Map<String, String> form = parseQuery(new String(readAll(exchange.getRequestBody()), "utf-8"));
			String json;
			try {
				json = decrypt(form.get("data"), form.get("stamp"));
			} catch (Exception e) {
				send(exchange, 200, "application/json", "{\"result\":1,\"error\":\"bad data\"}".getBytes("utf-8"));
				return;
			}
			synchronized (AdServer.class) {
				statistics.add(json);
				for (JsonElement element : JsonParser.parseString(json).getAsJsonObject().getAsJsonArray("data")) {
					JsonObject event = element.getAsJsonObject();
					String id = event.get("id").getAsString();
					shows.put(id, getShows(id) + event.get("show").getAsInt());
					clicks.put(id, getClicks(id) + event.get("click").getAsInt());
				}
			}
			send(exchange, 200, "application/json", "{\"result\":0}".getBytes("utf-8"));
		}
	}

	static class CityHandler implements HttpHandler {
		@Override
		public void handle(HttpExchange exchange) throws IOException {
			JsonObject data = data();
			String answer = "var localAddress={city:\"" + data.get("city").getAsString() + "\", province:\""
					+ data.get("province").getAsString() + "\"}";
			send(exchange, 200, "text/plain; charset=gb2312", answer.getBytes("gb2312"));
		}
	}
}
