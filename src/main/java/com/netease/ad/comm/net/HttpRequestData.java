package com.netease.ad.comm.net;

/**
 * One request to the ad server: url, GET or POST, cookie and POST body.
 */
public class HttpRequestData {
	//密钥片段（占位）
	public static byte[] ecodeStr2 = {0, 0, 0, 0, 0, 0, 0, 0};

	private String url;
	private boolean get = false;
	private String cookie;
	private byte[] data;

	/**
	 * Mixes the time stamp into the 24 key bytes: each byte is xor-ed with the stamp's characters
	 * in turn, so every stamp gives another triple DES key.
	 */
	public static byte[] genCroptyKey(byte[] key, String stamp) {
		// The result has the key's length, and the key passed in is left unchanged.
		byte[] result = new byte[key.length];
		for (int i = 0; i < key.length; i++) {
			// The stamp's characters repeat, e.g. with a 10-character stamp key byte 12 uses
			// character 2. Only each character's low 8 bits count, and an empty stamp throws on
			// the modulo.
			result[i] = (byte) (key[i] ^ stamp.charAt(i % stamp.length()));
		}
		return result;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public boolean isGet() {
		return get;
	}

	public void setGet(boolean get) {
		this.get = get;
	}

	public String getCookie() {
		return cookie;
	}

	public void setCookie(String cookie) {
		this.cookie = cookie;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}
}
