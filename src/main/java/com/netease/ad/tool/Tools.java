package com.netease.ad.tool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Tools {

	public static boolean isEmpty(String s) {
		// A whitespace-only string does not count as empty.
		return s == null || s.length() == 0;
	}

	/**
	 * Reads the stream to its end; null for a null stream or a read error.
	 */
	public static byte[] inputStreamToBytes(InputStream in) {
		if (in == null) {
			return null;
		}
		// The stream is left open; closing it is up to the caller.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		try {
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return out.toByteArray();
	}

	/**
	 * Lower-case hex MD5 of the text, used as the cache file name of a url.
	 */
	public static String getMD5(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("utf-8"));
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < digest.length; i++) {
				// OR-ing 0x100 forces three hex digits, and dropping the first keeps the leading
				// zero, e.g. 0x0a gives "10a", then "0a".
				sb.append(Integer.toHexString((digest[i] & 0xff) | 0x100).substring(1));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Java always provides MD5 and UTF-8, so these catches do not fire in practice.
			throw new IllegalStateException(e);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
