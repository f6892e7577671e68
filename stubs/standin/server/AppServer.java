// Stand-in for the app's own server (the host UrlBuilder names); not the real service.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's server (the host UrlBuilder names, read from the system property
 * "jiu.server"). It binds 127.0.0.1, keeps its data in memory from seed.json and answers every
 * path UrlBuilder builds. Tests: {@code AppServer.start(0)}, then set "jiu.server" to
 * {@code AppServer.base()}; {@code stop()} at the end.
 */
public class AppServer {

	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	private static HttpServer server;
	private static Store store;

	/** Starts on the port (0 = a free one) with a fresh store from the seed; returns the port. */
	public static synchronized int start(int port) throws IOException {
		stop();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		int bound = server.getAddress().getPort();
		store = new Store("http://127.0.0.1:" + bound + "/");
		final Api api = new Api(store);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				serve(api, exchange);
			}
		});
		server.start();
		return bound;
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/** The base URL to put in "jiu.server", e.g. "http://127.0.0.1:8080/". */
	public static String base() {
		return store.base;
	}

	/** The user a session cookie (the "auth" the app stores) belongs to, or null. */
	public static String userOfAuth(String auth) {
		synchronized (store) {
			return store.sessions.get(auth);
		}
	}

	/** A copy of one table of the store: "shares", "comments", "letters", "notices", "products", ... */
	public static List<Map<String, Object>> rows(String table) throws Exception {
		synchronized (store) {
			return GSON.fromJson(GSON.toJson(Store.class.getDeclaredField(table).get(store)),
					new com.google.gson.reflect.TypeToken<List<Map<String, Object>>>() {}.getType());
		}
	}

	public static void main(String[] args) throws IOException {
		int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println(port);
	}

	static void serve(Api api, HttpExchange exchange) throws IOException {
		try {
			// UrlBuilder's "/app/..." paths arrive as "//app/...", which java.net.URI reads as an authority.
			java.net.URI uri = exchange.getRequestURI();
			String path = ((uri.getScheme() == null && uri.getRawAuthority() != null ? uri.getRawAuthority() + "/" : "")
					+ uri.getRawPath()).replaceAll("/+", "/").replaceFirst("^/", "");
			Map<String, String> params = new LinkedHashMap<String, String>();
			form(exchange.getRequestURI().getRawQuery(), params);
			form(new String(readAll(exchange.getRequestBody()), "UTF-8"), params);
			String auth = null;
			String cookie = exchange.getRequestHeaders().getFirst("Cookie");
			if (cookie != null) {
				for (String part : cookie.split(";")) {
					if (part.trim().startsWith("auth=")) {
						auth = part.trim().substring(5);
					}
				}
			}
			Object answer;
			synchronized (store) {
				answer = api.answer(URLDecoder.decode(path, "UTF-8"), params, auth);
			}
			if (answer instanceof Map && ((Map<?, ?>) answer).containsKey("_auth")) {
				exchange.getResponseHeaders().add("Set-Cookie", "auth=" + ((Map<?, ?>) answer).remove("_auth") + "; Path=/");
			}
			if (answer == null) {
				send(exchange, 404, "application/json; charset=UTF-8", GSON.toJson(Api.fail("no such path: " + path)).getBytes("UTF-8"));
			} else if (answer instanceof byte[]) {
				byte[] data = (byte[]) answer;
				send(exchange, 200, path.endsWith(".apk") ? "application/vnd.android.package-archive"
						: data.length > 3 && data[1] == 'P' ? "image/png" : "image/jpeg", data);
			} else if (answer instanceof String) {
				send(exchange, 200, "text/html; charset=UTF-8", ((String) answer).getBytes("UTF-8"));
			} else {
				send(exchange, 200, "application/json; charset=UTF-8", GSON.toJson(answer).getBytes("UTF-8"));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 500, "application/json; charset=UTF-8", GSON.toJson(Api.fail(String.valueOf(e))).getBytes("UTF-8"));
		}
	}

	static void form(String text, Map<String, String> params) throws IOException {
		if (text == null || text.length() == 0) {
			return;
		}
		for (String pair : text.split("&")) {
			int equals = pair.indexOf('=');
			if (equals > 0) {
				params.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
						URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
			}
		}
	}

	/** Base64 as the app sends images (commons-codec, possibly in lines). */
	static byte[] base64(String text) {
		return java.util.Base64.getMimeDecoder().decode(text);
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		// The JDK server closes the connection after answering a "Connection: close" request (the
		// app's POSTs) but does not say so: without this header the client keeps the connection for
		// its next request, which then meets the close ("Connection reset").
		if ("close".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Connection"))) {
			exchange.getResponseHeaders().set("Connection", "close");
		}
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
