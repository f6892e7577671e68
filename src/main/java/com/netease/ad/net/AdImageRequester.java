/*
 * Fetches one image with a GET request and stores the raw bytes in AdImgCache under the MD5 of its
 * URL. It returns a GetAdImageResponse that carries the GIF frames decoded from those same bytes.
 */
package com.netease.ad.net;

import com.netease.ad.comm.net.HttpRequestData;
import com.netease.ad.document.AdImgCache;
import com.netease.ad.pic.tool.GifDecoder;
import com.netease.ad.response.AdResponse;
import com.netease.ad.response.GetAdImageResponse;
import com.netease.ad.tool.Tools;

import java.io.InputStream;

/**
 * 下载图片用
 */
public class AdImageRequester extends AbstractAdRequester{
	/**图片地址*/
	private String imageUrl = null;
	
	public AdImageRequester(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	@Override
	HttpRequestData createData() {
		HttpRequestData data = new HttpRequestData();
		data.setUrl(imageUrl);
		data.setGet(true);
		return data;
	}

	@Override
	AdResponse parseResponse(InputStream inputstream) {
		AdResponse response = null;
		try {
		    byte[] data = Tools.inputStreamToBytes(inputstream);
			AdImgCache.saveImage(data,Tools.getMD5(imageUrl));
			response = new GetAdImageResponse();
			//解码GIF帧
			((GetAdImageResponse) response).gifFrame = GifDecoder.getInstance().synDecode(data);
			//无异常返回0
			response.iResult  = 0;
		} catch (Exception e) {
			// Any failure while reading, saving or decoding discards the partial response and
			// returns a plain AdResponse with code -2.
			e.printStackTrace();
			//异常，返回-2
			response = new AdResponse(-2);
		}

		return response;
	}
	
}
