package com.netease.ad.tool;

/**
 * Base64 text of the encrypted request body, on one line.
 */
public class Base64 {

	public static String encode(byte[] data) {
		// NO_WRAP keeps the text on one line, with no line breaks added.
		return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
	}
}
