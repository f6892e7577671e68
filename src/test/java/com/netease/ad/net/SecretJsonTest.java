/*
 * Pins the ad library's Base64 and triple-DES helpers to known outputs. It then decrypts
 * SecretJson's post body with a key rebuilt from the stamp and must get back the exact JSON.
 */
package com.netease.ad.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.netease.ad.comm.net.HttpEngine;
import com.netease.ad.comm.net.HttpRequestData;
import com.netease.ad.tool.Base64;
import com.netease.ad.tool.DES;

import java.math.BigInteger;
import java.net.URLDecoder;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecretJsonTest {
	@Test
	public void knownVectors() throws Exception {
		assertEquals("Zm9vYmFy", Base64.encode("foobar".getBytes("utf-8")));
		assertEquals("Zm9vYg==", Base64.encode("foob".getBytes("utf-8")));
		// 120 bytes encode to 160 characters, and the output must stay on one line.
		assertFalse(Base64.encode(new byte[120]).contains("\n"));
		// single DES test vector: three equal keys make triple DES plain DES
		byte[] key = new BigInteger("0123456789abcdef", 16).toByteArray();
		// The hex value's first byte is 0x01, with its high bit clear, so toByteArray yields
		// exactly eight key bytes and no sign byte.
		byte[] cipher = new DES().TripleDesEncrypt(key, key, key, "Now is t".getBytes("utf-8"));
		assertEquals("3fa40e8a984d4815", String.format("%016x", new BigInteger(1, java.util.Arrays.copyOf(cipher, 8))));
	}

	@Test
	public void postDataDecryptsWithTheStampKey() throws Exception {
		String json = "{\"sdk\":\"1.1\",\"app\":\"YOUR_APP_ID\",\"data\":[{\"id\":\"广告1\",\"flight_id\":\"f1\",\"show\":2,\"click\":1},"
				+ "{\"id\":\"广告2\",\"flight_id\":\"f2\",\"show\":5,\"click\":0}]}";
		String post = SecretJson.getPostData(json);
		// The body has the form data=...&stamp=...; the data part is URL-decoded before it is
		// Base64-decoded.
		String data = URLDecoder.decode(post.substring("data=".length(), post.indexOf("&stamp=")), "utf-8");
		String stamp = post.substring(post.indexOf("&stamp=") + "&stamp=".length());
		byte[] key = new byte[24];
		for (int i = 0; i < 24; i++) {
			// Bytes 0 to 7 come from SecretJson.ecodeStr, 8 to 15 from HttpEngine.ecodeStr1 and 16
			// to 23 from HttpRequestData.ecodeStr2. For example, key[10] is ecodeStr1[2] XOR stamp
			// character 10 modulo the stamp length.
			byte fragment = (i < 8 ? SecretJson.ecodeStr : i < 16 ? HttpEngine.ecodeStr1 : HttpRequestData.ecodeStr2)[i % 8];
			key[i] = (byte) (fragment ^ stamp.charAt(i % stamp.length()));
		}
		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DESede"));
		assertEquals(json, new String(cipher.doFinal(java.util.Base64.getDecoder().decode(data)), "utf-8"));
	}
}
