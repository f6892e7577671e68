/*
 * Requests ad items for the locations in a parameter map and turns the reply into a
 * GetAdItemResponse. createData builds a GET request: its URL carries app, platform, category and
 * location, and its cookie carries province, city, wifi, SDK version, operator and the remaining
 * parameters. parseResponse reads the whole body, decodes it as GB2312, and accepts either one
 * JSON object or an array of them; convertAdItem turns each one into AdItem entries. An empty body
 * with HTTP 200 counts as success with no ads and a ten-minute wait before the next fetch.
 */
package com.netease.ad.net;

import android.os.Handler;
import android.text.TextUtils;

import com.netease.ad.comm.net.HttpRequestData;
import com.netease.ad.document.AdConfig;
import com.netease.ad.document.AdItem;
import com.netease.ad.response.AdResponse;
import com.netease.ad.response.GetAdItemResponse;
import com.netease.ad.tool.DeviceInfo;
import com.netease.ad.tool.Tools;
import com.netease.ad.util.AdUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.HashMap;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAdItemRequester extends AbstractAdRequester {
	private final String TAG = "GetAdItemRequester";
	
	/**
	 * Filled by copying the constructor's map, so later changes the caller makes to that map do
	 * not reach this request.
	 */
	HashMap<String, String> params = new HashMap<String, String>();
	
	/**
	 * new Handler() needs a Looper on the constructing thread, so the requester must be built on
	 * such a thread.
	 */
	Handler handler = new Handler();
	
	public GetAdItemRequester(HashMap<String, String> hm) {
		super();
		
		params.clear();
		params.putAll(hm);
	}
	
	@Override
	public HttpRequestData createData() {
		HttpRequestData data = new HttpRequestData();
		data.setGet(true);
		data.setCookie(creatCookie());
		data.setUrl(createURL());
		return data;
	}
	
	private boolean isJsonArray(String responseStr) {
		boolean result = false;
		if (TextUtils.isEmpty(responseStr)) {
			result = false;
		} else {
			String temp = responseStr.trim();
			// Only the last character after trimming is checked: "[{...}] " ends in ']' and is
			// parsed as an array, while a body ending in '}' is parsed as a single object.
			if ("]".equals(temp.substring(temp.length() - 1))) {
				result = true;
			} else {
				result = false;
			}
		}
		
		return result;
	}

	/**
	 * A missing result key, or a missing ads key when result is "0", throws JSONException, which
	 * parseResponse turns into code -2.
	 */
	private String convertAdItem(JSONObject json, Collection<AdItem> adItems, GetAdItemResponse response) throws JSONException {
		if (json != null) {
			String result = json.getString("result");
			if (json.has("next_req")) {
				// In an array reply each element may set next_req again, so the last element that
				// has it wins.
				response.setNextTime(json.getInt("next_req"));	
			}
			
			if ("0".equals(result)) {
				JSONArray jsonArray =  json.getJSONArray("ads");
				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject json2 = jsonArray.getJSONObject(i);	
						AdItem adItem = AdUtil.fromJSON(json2);
						if (adItem != null) {
							adItems.add(adItem);	
						}
					}
				}
			} else {
				if (json.has("error")) {
					json.getString("error");
				} 
			}
		}

		return "";
	}
	
	@Override
	public AdResponse parseResponse(InputStream inputstream) {
		AdResponse response = new GetAdItemResponse();
		
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int tempInt = -1;
		try {
			// Reads one byte at a time until -1; an IOException returns at once with code -1 and
			// the exception attached.
			while((tempInt = inputstream.read()) != -1) {
				Byte tempByte = (byte) tempInt;
				out.write(tempByte);
			}	
		} catch(IOException e) {
			e.printStackTrace();
			
			response.iResult = -1;
			response.setException(e);
			return response;
		}
		
		try {
			byte[] byteArray = out.toByteArray();
			String responseStr = new String(byteArray, "gb2312");
			// httpCode comes from the engine that the base doInBackground created for this run.
			if (Tools.isEmpty(responseStr) && httpEngine.httpCode == 200) {
				//无广告
				response.iResult = 0;
				//设定下次拉取广告素材时间（秒）
				((GetAdItemResponse) response).setNextTime(10*60);
			} else {
				Vector<AdItem> adItems = new Vector<AdItem>(5);
				
				if (isJsonArray(responseStr)) {
					JSONArray jsonArray = new JSONArray(responseStr);
					String error = "";
					
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject json = jsonArray.getJSONObject(i);
						String temp = convertAdItem(json, adItems, (GetAdItemResponse)response);
						// Only the first element's return value decides the error path, while
						// items from every element are still collected.
						if (i == 0) {
							error = temp;
						}
					}
					
					if (TextUtils.isEmpty(error)) {
						// copyInto fills an array sized exactly to the collected items, which may
						// have length zero.
						AdItem[] array = new AdItem[adItems.size()];
						adItems.copyInto(array);
						
						response.iResult = 0;
						((GetAdItemResponse) response).setAdItems(array);
					} else {
						final String err = error;
						response.setException(new RuntimeException(err));
					}
				} else {
					JSONObject json = new JSONObject(responseStr);
					
					if (json != null) {
						String error = convertAdItem(json, adItems, (GetAdItemResponse)response);
						
						if (TextUtils.isEmpty(error)) {
							AdItem[] array = new AdItem[adItems.size()];
							adItems.copyInto(array);
							
							response.iResult = 0;
							((GetAdItemResponse) response).setAdItems(array);
						} else {
							final String err = error;
							response.setException(new RuntimeException(err));
						}
					}
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			
			response.iResult = -2;
			response.setException(e);
		} catch (Exception e) {
			e.printStackTrace();
			
			response.iResult = -2;
			response.setException(e);
		}

		//返回
		return response;
	}
	
	/**
	 * Builds ';'-joined key=value pairs: province and city URL-encoded as UTF-8 when set, wifi=1
	 * only when the network type is "wifi", sdk=1.1, the operator name unencoded, then every other
	 * parameter. The trailing ';' is cut before returning, and because wifi and sdk are always
	 * appended, the buffer is never empty at that point.
	 */
	private String creatCookie() {
		StringBuffer sb = new StringBuffer();
					
		if (!Tools.isEmpty(AdConfig.curProvince)) {
			try {
				String key = "province";
				String value = URLEncoder.encode(AdConfig.curProvince, "utf-8");
				sb.append(key).append("=").append(value).append(";");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		
		if (!Tools.isEmpty(AdConfig.curCity)) {
			try {
				String key = "city";
				String value = URLEncoder.encode(AdConfig.curCity, "utf-8");
				sb.append(key).append("=").append(value).append(";");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		
		String netWorkType = DeviceInfo.getNetWorkType();
		int isWifi = 0;
		if ("wifi".equals(netWorkType)) {
			isWifi = 1;
		} else {
			isWifi = 0;
		}
		
		sb.append("wifi").append("=").append(isWifi).append(";");
		
		sb.append("sdk").append("=").append("1.1").append(";");
		
		String operatorName = DeviceInfo.getOperatorName();
		if (!Tools.isEmpty(operatorName)) {
			sb.append("operator").append("=").append(operatorName).append(";");
		}
		
		for(String key: params.keySet()) {
			// category and location travel in the URL, so they are left out of the cookie.
			if ("category".equals(key) || "location".equals(key)) continue;
			
			String value = params.get(key);
			
			try {
				// A key or value that fails to encode skips the whole pair instead of being sent
				// raw.
				key = URLEncoder.encode(key, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				continue;
			}
			
			try {
				value = URLEncoder.encode(value, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				continue;
			}
			
			sb.append(key).append("=");
			sb.append(value).append(";");
		}
		
		//去掉";"
		sb.setLength(sb.length() - 1);
		
		return sb.toString();
	}
	
	//组装请求广告的URL，location含逗号时请求多个版位
	private String createURL() {
		String location = params.get("location");
		// A comma in location picks the multi-slot endpoint: "a,b" uses URL_GET_ADS and "a" uses
		// URL_GET_AD; an empty or missing location uses the single-slot one.
		boolean isContainComma = (TextUtils.isEmpty(location) ? false : (location.contains(",") ? true : false));
		String url = isContainComma ? URL_GET_ADS : URL_GET_AD;
		StringBuffer stringBuffer= new StringBuffer(url);
		
		stringBuffer.append("?app=").append(AdConfig.getAppID()).append("&");
		
		stringBuffer.append("platform=" + AdConfig.platform + "&");
		
		String category = params.get("category");
		// category and location are appended as given, without URL encoding, and a missing entry
		// appears as the literal text null.
		stringBuffer.append("category=").append(category).append("&");
		
		stringBuffer.append("location=").append(location);
		
		return stringBuffer.toString();
	}
}
