/*
 * Sends one HttpRequestData over HttpURLConnection, as GET or as a form-encoded POST with the data
 * bytes, adding the engine's cookie when set. A 2xx status returns the body stream for the caller
 * to read; any other status, a timeout and other I/O failures become the three checked exceptions.
 */
package com.netease.ad.comm.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * Runs one HttpRequestData over HttpURLConnection and hands back the body's stream.
 */
public class HttpEngine {
	//密钥片段（占位）
	public static byte[] ecodeStr1 = {0, 0, 0, 0, 0, 0, 0, 0};

	/**
	 * Milliseconds, used for both the connect and the read timeout.
	 */
	private static final int TIMEOUT = 20 * 1000;

	/** HTTP status of the last request */
	public int httpCode = -1;

	private String cookie;

	public static HttpEngine create() {
		return new HttpEngine();
	}

	public void setCookie(String cookie) {
		this.cookie = cookie;
	}

	public InputStream executeHttpRequest(HttpRequestData data)
			throws NetworkTimeoutException, NetworkErrorException, ServerErrorException {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(data.getUrl()).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			if (cookie != null && cookie.length() > 0) {
				conn.setRequestProperty("Cookie", cookie);
			}
			if (data.isGet()) {
				conn.setRequestMethod("GET");
			} else {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				if (data.getData() != null) {
					out.write(data.getData());
				}
				out.close();
			}
			// Stored before the check, so after a ServerErrorException it holds the failing
			// status.
			httpCode = conn.getResponseCode();
			if (httpCode < 200 || httpCode >= 300) {
				conn.disconnect();
				throw new ServerErrorException(httpCode);
			}
			return conn.getInputStream();
		} catch (SocketTimeoutException e) {
			throw new NetworkTimeoutException(e);
		} catch (IOException e) {
			throw new NetworkErrorException(e);
		}
	}
}
