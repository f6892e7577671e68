/*
 * Joins the three 8-byte keys in order into one 24-byte DESede key and encrypts with ECB and PKCS5
 * padding, so 20 input bytes give 24 and 16 give 24.
 */
package com.netease.ad.tool;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * Triple DES (DESede, ECB, PKCS5 padding) over the three 8-byte keys.
 */
public class DES {

	public byte[] TripleDesEncrypt(byte[] key1, byte[] key2, byte[] key3, byte[] data) {
		byte[] key = new byte[24];
		System.arraycopy(key1, 0, key, 0, 8);
		System.arraycopy(key2, 0, key, 8, 8);
		System.arraycopy(key3, 0, key, 16, 8);
		try {
			Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(key)));
			return cipher.doFinal(data);
		} catch (GeneralSecurityException e) {
			// Rethrown unchecked, so callers handle no checked exception.
			throw new IllegalStateException(e);
		}
	}
}
