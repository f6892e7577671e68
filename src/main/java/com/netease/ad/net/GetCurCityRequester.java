/*
 * Asks the IP lookup endpoint for the device's location. It pulls the city and province out of the
 * GB2312 text by scanning for city:" and province:" markers instead of parsing JSON. A value that
 * is not found stays unset on the GetCityResponse.
 */
package com.netease.ad.net;

import com.netease.ad.comm.net.HttpRequestData;
import com.netease.ad.response.AdResponse;
import com.netease.ad.response.GetCityResponse;
import com.netease.ad.tool.Tools;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * 获取当前所在城市
 */
public class GetCurCityRequester extends AbstractAdRequester{

	@Override
	HttpRequestData createData() {
		HttpRequestData data = new HttpRequestData();
		data.setGet(true);
		data.setUrl(URL_GET_CITY);
		return data;
	}

	@Override
	AdResponse parseResponse(InputStream inputstream) {
		GetCityResponse response = new GetCityResponse();
		
		String value = null;
		String city = "";
		String province = "";
		int start = -1;
		int end = -1;
		
		byte[] data = Tools.inputStreamToBytes(inputstream);
		//读取数据
		try {
			value = new String(data, 0, data.length, "gb2312");
			
			start = value.indexOf("city:" + "\"");
			if (start >= 0) {
				// start + "city".length() + 2 skips the key, the colon and the opening quote; a
				// match at 10 puts the value at 16, and end is the next quote from there.
				end = value.indexOf("\"", start + "city" .length() + 2);
			}
			
			// end must lie beyond the value's start, so an empty value such as city:"" is ignored.
			if (start >= 0 && end > start + "city" .length() + 2) {
				city = value.substring(start + "city" .length() + 2, end);
			}
			
			start = value.indexOf("province:" + "\"");
			if (start >= 0) {
				end = value.indexOf("\"", start + "province" .length() + 2);
			}
			
			if (start >= 0 && end > start + "province" .length() + 2) {
				province = value.substring(start + "province" .length() + 2, end);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		if (!Tools.isEmpty(city)) {
			response.setCity(city);
		}
		
		if (!Tools.isEmpty(province)) {
			response.setProvince(province);
		}
		
		return response;
	}
}
