/*
 * Turns a JSON string into an encrypted form body. A 24-byte key is assembled from three 8-byte
 * pieces, one held here, one in HttpEngine and one in HttpRequestData. That key goes through
 * HttpRequestData.genCroptyKey with a stamp and is split back into three 8-byte keys for
 * triple-DES. The Base64 ciphertext is URL-encoded into data=...&stamp=..., where the stamp is the
 * same one given to genCroptyKey.
 */
package com.netease.ad.net;

import com.netease.ad.comm.net.HttpEngine;
import com.netease.ad.comm.net.HttpRequestData;
import com.netease.ad.tool.Base64;
import com.netease.ad.tool.DES;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Random;

public class SecretJson {
	static Random random = new Random();
	//密钥片段（占位）
	public static byte[] ecodeStr = {0, 0, 0, 0, 0, 0, 0, 0};

	
	//get 包体
	public static final String TAG_DATA = "data";
	public static final String TAG_TEST = "test";
	public static final String TAG_TIME_STAMP = "time_stamp";
	
	
	
	public static String getPostData(String json){
		String returnStr = null;
		DES des = new DES();
		byte[][] ecodeStr2 = new byte[3][8];


		int i = Math.abs(random.nextInt())%8 + 8;
		String stamp = "";
		for(int j = 0; j < i;j++)
			stamp += Math.abs(random.nextInt())%10;
		
		byte[] cryptKey = new byte[24];
		System.arraycopy(ecodeStr, 0, cryptKey, 0, 8);
		System.arraycopy(HttpEngine.ecodeStr1, 0, cryptKey, 8, 8);
		System.arraycopy(HttpRequestData.ecodeStr2, 0, cryptKey, 16, 8);
		stamp = "1321514387553";
		cryptKey = HttpRequestData.genCroptyKey(cryptKey, stamp);
		
		System.arraycopy(cryptKey, 0, ecodeStr2[0], 0, 8);
		System.arraycopy(cryptKey, 8, ecodeStr2[1], 0, 8);
		System.arraycopy(cryptKey, 16, ecodeStr2[2], 0, 8);
		
		try {
			// If UTF-8 is unsupported, returnStr is never set and the method returns null.
			byte[] d = json.getBytes("utf-8");
			String w = Base64.encode(des.TripleDesEncrypt(ecodeStr2[0],ecodeStr2[1],ecodeStr2[2], d));
			
			String ss = "data=" + URLEncoder.encode(w)+ "&stamp=" + stamp;
			
			returnStr = ss;

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return returnStr; 
	}
}
