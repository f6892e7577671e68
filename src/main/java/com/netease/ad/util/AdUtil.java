/*
 * Static helpers for the ad SDK: two startup checks that log through AppLog and return false when
 * the manifest lacks the ad activity, its configChanges flags or a required permission; conversion
 * of an ad JSON object to an AdItem and back; and building a NinePatch from split points or a
 * Bitmap from a packaged resource. fromJSON picks one image URL from res_url by matching
 * AdConfig.getDpi() and sets a scale when no URL matches, while toJson writes back only the chosen
 * URL, so a round trip goes through the single-URL branch. The methods share no state apart from
 * LOG_TAG.
 */
package com.netease.ad.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;

import com.netease.ad.AdActivity;
import com.netease.ad.document.AdConfig;
import com.netease.ad.document.AdItem;
import com.netease.ad.tool.AppLog;
import com.netease.ad.tool.Tools;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdUtil {

	/**
	 * Tag passed to every AppLog.error call in this class.
	 */
	public static String LOG_TAG = "ad_log";

	/**
	 * 检查AdActivity是否正常。
	 * 
	 * @param context
	 * @return
	 */
	public static boolean checkAdActivity(Context context) {
		// Starts true and is only ever cleared, so every failing check is logged in one call
		// rather than stopping at the first.
		boolean returnValue = true;
		Intent intent = new Intent(context, AdActivity.class);
		ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(
				intent, PackageManager.MATCH_DEFAULT_ONLY);
		if (resolveInfo != null && resolveInfo.activityInfo != null) {
			// Each test requires one configChanges bit to be set on the resolved activity, and the
			// three tests pair each bit with the attribute named in its log message.
			if ((resolveInfo.activityInfo.configChanges & 16) == 0) {
				returnValue = false;
				AppLog
						.error(LOG_TAG,
								"The android:configChanges value of the com.google.ads.AdActivity must include keyboard.");
			}
			if ((resolveInfo.activityInfo.configChanges & 32) == 0) {
				returnValue = false;
				AppLog
						.error(LOG_TAG,
								"The android:configChanges value of the com.google.ads.AdActivity must include keyboardHidden.");
			}
			if ((resolveInfo.activityInfo.configChanges & 128) == 0) {
				returnValue = false;
				AppLog
						.error(LOG_TAG,
								"The android:configChanges value of the com.google.ads.AdActivity must include orientation.");
			}
		} else {
			// resolveActivity returns null when no manifest entry matches the explicit intent, so
			// the activity is treated as unregistered.
			returnValue = false;
			AppLog
					.error(LOG_TAG,
							"Could not find com.netease.ad.AdActivity, please make sure it is registered in AndroidManifest.xml.");
		}
		return returnValue;
	}

	/**
	 * 检查程序权限是否正常。
	 * 
	 * @param context
	 * @return
	 */
	public static boolean checkPrmission(Context context) {
		PackageManager packageManager = context.getPackageManager();
		String packageName = context.getPackageName();
		// Permissions are checked in this order and the method returns at the first denied one, so
		// only that one is logged per call.
		if (packageManager.checkPermission("android.permission.INTERNET",
				packageName) == PackageManager.PERMISSION_DENIED) {
			AppLog.error(LOG_TAG,
					"INTERNET permissions must be enabled in AndroidManifest.xml.");
			return false;
		} else if (packageManager.checkPermission(
				"android.permission.ACCESS_NETWORK_STATE", packageName) == PackageManager.PERMISSION_DENIED) {
			AppLog
					.error(LOG_TAG,
							"ACCESS_NETWORK_STATE permissions must be enabled in AndroidManifest.xml.");
			return false;
		} else if (packageManager.checkPermission(
				"android.permission.READ_PHONE_STATE", packageName) == PackageManager.PERMISSION_DENIED) {
			AppLog
					.error(LOG_TAG,
							"READ_PHONE_STATE permissions must be enabled in AndroidManifest.xml.");
			return false;
		} else if (packageManager
				.checkPermission(
						"android.permission.WRITE_EXTERNAL_STORAGE",
						packageName) == PackageManager.PERMISSION_DENIED) {
			AppLog
					.error(
							LOG_TAG,
							"WRITE_EXTERNAL_STORAGE permissions must be enabled in AndroidManifest.xml.");
			return false;
		} else
			return true;
	}

	/**
	 * 从JSON解析成广告实体。
	 * 
	 * @param json
	 * @return AdItem，若无法解析则返回null。
	 */
	public static AdItem fromJSON(String json) {
		try {
			// Malformed JSON is caught and yields null, the same result the object overload gives
			// for a missing or unknown style.
			return fromJSON(new JSONObject(json));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	public static AdItem fromJSON(JSONObject json) {
		AdItem respItem = new AdItem();
		try {
			// getInt throws when style is absent, and the outer catch turns that into null; only
			// styles 0 to 4 are accepted.
			int check = json.getInt("style");
			// 检查是否是有效的广告格式，如果不是返回null。
			if (check != 0
					&& check != 1
					&& check != 2
					&& check != 3
					&& check != 4)
				return null;
			respItem.setStyle(check);
			if (json.has("ratio")) {
				respItem.setRate((float) json.getDouble("ratio"));
			}
			if (json.has("id")) {
				respItem.setId(json.getString("id"));
			}
			if (json.has("flight_id")) {
				respItem.setFlightId(json.getString("flight_id"));
			}
			if (json.has("show_time")) {
				respItem.setShowTime(json.getInt("show_time"));
			}
			if (json.has("main_title")) {
				respItem.setTitle1(json.getString("main_title"));
			}
			if (json.has("sub_title")) {
				respItem.setTitle2(json.getString("sub_title"));
			}
			if (json.has("location")) {
				respItem.setLocation(json.getString("location"));
			}
			if (json.has("category")) {
				respItem.setCategory(json.getString("category"));
			}
			if (json.has("monitor")) {
				respItem.setMonitor(json.getString("monitor"));
			}

			// 展示和点击的监控地址
			if (json.has("monitorShowUrl")) {
				respItem.setMonitorShowUrl(json.getString("monitorShowUrl"));
			}
			if (json.has("monitorClickUrl")) {
				respItem.setMonitorClickUrl(json.getString("monitorClickUrl"));
			}

			// 内容区域
			if (json.has("content")) {
				respItem.setContent(json.getString("content"));
			}
			if (json.has("res_url")) {
				JSONArray imgURLJson = json.getJSONArray("res_url");

				// Both arrays are indexed like res_url; a slot whose URL has no underscore-and-dot
				// suffix stays null in imgURL and 0 in imgDpi.
				int[] imgDpi = new int[imgURLJson.length()];
				String[] imgURL = new String[imgURLJson.length()];
				int c = 0;
				String st = null;
				// Counts non-blank entries and keeps the last one in st, which is the fallback URL
				// if dpi selection leaves the chosen slot null.
				for (int i = 0; i < imgURLJson.length(); i++) {
					String mURL = imgURLJson.getString(i);
					if (!Tools.isEmpty(mURL) && mURL.trim().length() != 0) {
						st = mURL;
						++c;
					}
				}
				// With exactly one usable URL it is used as is with no scaling; with none, no
				// image URL is set.
				if (c == 1) {
					respItem.setImgURL(st);
				} else if (c > 1) {
					for (int i = 0; i < imgURLJson.length(); i++) {
						String mURL = imgURLJson.getString(i);
						if (Tools.isEmpty(mURL))
							continue;
						// The size tag is the text between the last underscore and the last dot,
						// e.g. ad_h.png gives h and maps to 240; an unknown tag keeps its URL with
						// dpi 0.
						int a = mURL.lastIndexOf('_');
						int b = mURL.lastIndexOf('.');
						if (a < 0 || b <= a)
							continue;
						mURL = mURL.substring(a + 1, b);
						if ("sh".equals(mURL)) {
							imgDpi[i] = 320;
						} else if ("h".equals(mURL)) {
							imgDpi[i] = 240;
						} else if ("m".equals(mURL)) {
							imgDpi[i] = 160;
						} else if ("l".equals(mURL)) {
							imgDpi[i] = 120;
						}
						imgURL[i] = imgURLJson.getString(i);
					}
					respItem.setAllImageUrl(imgURL);
					// 优先选择与当前dpi一致的图片，否则选择dpi最高的图片
					int best = 0;
					int m = 0;
					// Stops at the first entry whose dpi equals the device dpi; otherwise best
					// tracks the non-null entry with the highest dpi. Example: ad_h.png and
					// ad_sh.png on a 160 device end with best = 1 (320).
					for (m = 0; m < imgDpi.length; m++) {
						if (imgURL[m] == null)
							continue;
						if (imgDpi[m] == AdConfig.getDpi())
							break;
						if (imgURL[best] == null || imgDpi[m] > imgDpi[best])
							best = m;
					}
					// m below the length means the loop broke on an exact match, which wins over
					// the highest dpi.
					if (m != imgDpi.length)
						best = m;
					respItem.setImgURL(imgURL[best] != null ? imgURL[best] : st);
					// Scale is device dpi over image dpi, so the example gives 160 / 320 = 0.5; an
					// exact match or a dpi of 0 leaves the scale unset.
					if (imgDpi[best] != 0 && imgDpi[best] != AdConfig.getDpi()) {
						respItem.setImgScale(1F * AdConfig.getDpi() / imgDpi[best]);
					}
				}
			}
			// Cleared first so the map holds only this JSON's action parameters.
			respItem.getActionParams().clear();
			// A missing or non-integer action, a missing action_params object or an empty one
			// (names() then returns null) throws into this silent catch; the item is still
			// returned with whatever action and parameters were set before the failure.
			try {
				respItem.setAction(json.getInt("action"));
				JSONObject mJson = json.getJSONObject("action_params");
				for (int i = 0; i < mJson.names().length(); i++) {
					String sk = mJson.names().get(i).toString();
					String sv = mJson.getString(sk);
					respItem.getActionParams().put(sk, sv);
				}
			} catch (Exception e) {
			}

		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return respItem;
	}

	/**
	 * Writes only ids, ratio, style, titles, location, the chosen image URL as a one-element
	 * res_url, action and its parameters; monitor URLs, content, category and the other image URLs
	 * are dropped. A JSONException is printed and the partial object is still returned.
	 */
	public static String toJson(AdItem AdItem) {
		JSONObject json = new JSONObject();
		try {
			json.put("id", AdItem.getId());
			json.put("flight_id", AdItem.getFlightId());
			json.put("ratio", AdItem.getRate());
			json.put("style", AdItem.getStyle());
			json.put("main_title", AdItem.getTitle1());
			json.put("sub_title", AdItem.getTitle2());
			json.put("location", AdItem.getLocation());

			JSONArray sjArray = new JSONArray();
			sjArray.put(AdItem.getImgURL());
			json.put("res_url", sjArray);
			json.put("action", AdItem.getAction());
			JSONObject subJson = new JSONObject();
			for (String string : AdItem.getActionParams().keySet()) {
				subJson.put(string, AdItem.getActionParams().get(string));
			}
			json.put("action_params", subJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	/**
	 * 根据给定的横向和纵向分割点构造NinePatch的chunk数据，并生成NinePatch。
	 * 
	 * @param bitmap
	 * @param Rects 横向分割点
	 * @param ColorCount 纵向分割点
	 * @return
	 */
	public static NinePatch getNinePatch1(Bitmap bitmap, int[] Rects,
			int[] ColorCount) {
		// The chunk is a 32-byte header followed by 4-byte little-endian ints: mX x-divs, mY
		// y-divs and colorM colors. Only the first two values of each array are written, so both
		// need at least two entries. Example: two-entry arrays give colorM = 9 and (2 + 2 + 9) * 4
		// + 32 = 84 bytes, with divs at 32 to 47 and colors at 48 to 83.
		byte[] chunk = null;
		byte mX = (byte) Rects.length;
		byte mY = (byte) ColorCount.length;
		byte colorM = (byte) ((mX + 1) * (mY + 1));
		chunk = new byte[(mX + mY + colorM) * 4 + 32];
		chunk[0] = 0;
		chunk[1] = mX;
		chunk[2] = mY;
		chunk[3] = colorM;
		for (int i = 4; i < chunk.length; i++) {
			chunk[i] = 0;
		}
		int p = 12;
		// Writes 10 into the four ints at offsets 12 to 27; bytes 4 to 11 and 28 to 31 stay zero.
		for (int i = 0; i < 4; i++) {
			putInt(chunk, p, 10);
			p += 4;
		}
		p = 32;
		putInt(chunk, p, Rects[0]);
		p += 4;
		putInt(chunk, p, Rects[1]);
		p += 4;
		putInt(chunk, p, ColorCount[0]);
		p += 4;
		putInt(chunk, p, ColorCount[1]);
		p += 4;
		int c = 16777185 / colorM;
		// Every color slot gets the value 1.
		for (int i = 0; i < colorM; i++) {
			putInt(chunk, p, 1);
			p += 4;
		}
		return new NinePatch(bitmap, chunk, null);
	}

	static void putInt(byte[] arr, int start, int data) {
		// Stores data little-endian, low byte first, so 10 becomes 10, 0, 0, 0; the caller must
		// leave four bytes from start.
		arr[start] = (byte) (data & 0x000000FF);

		data >>= 8;
		arr[start + 1] = (byte) (data & 0x000000FF);

		data >>= 8;
		arr[start + 2] = (byte) (data & 0x000000FF);

		data >>= 8;
		arr[start + 3] = (byte) (data & 0x000000FF);
	}

	public static Bitmap getPackageBitmap(String string) {
		Bitmap bitmap = null;
		// Looks the name up on the classpath under /com/netease/ad/res/; a missing resource or a
		// stream that decodeStream can't read gives null.
		InputStream inputStream = AdUtil.class
				.getResourceAsStream("/com/netease/ad/res/" + string);
		if (inputStream != null) {
			try {
				bitmap = BitmapFactory.decodeStream(inputStream);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bitmap;
	}
}
