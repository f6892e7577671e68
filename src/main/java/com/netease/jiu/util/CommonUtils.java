/*
 * Static helpers used across the app's screens: toasts, screen metrics, intents for SMS, dialing,
 * browsing and downloads, login gating, bitmap decoding and JPEG encoding, and device strings for
 * the HTTP user agent. Login gating stores the caller's callback in the static loginCallback
 * before starting LoginActivity, and nothing here clears it. Finishing activities walks
 * AppState.activityStack. Several helpers cast or use the given Context directly, so they need an
 * Activity.
 */
package com.netease.jiu.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.jiu.R;
import com.netease.jiu.data.AbstractFeed;
import com.netease.jiu.service.DownloadService;
import com.netease.jiu.ui.LoginActivity;

import java.io.ByteArrayOutputStream;

public class CommonUtils {
	public static String logTag = "CommonLib";
	public static String submitAction="submit";
	/**
	 * Set only by requireLoginForSubmit when the user is not logged in, so each such call
	 * overwrites the callback stored before it.
	 */
	public static ValueCallback loginCallback=null;

	

	/**
	 * Casts the context to Activity, so an application or service context throws
	 * ClassCastException. Returns {width, height} of the default display in pixels.
	 */
	public static int[] getScreenSize(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		int[] size = { width, height };
		return size;
	}


	public static void showToastResource(final Context context, int res) {
		Toast.makeText(context, res, Toast.LENGTH_SHORT).show();
	}

	

	public static void showToast(final Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	// 调系统短信发短信
	public static void sendSms(Context context, String phoneNum,
			String smsContent) {
		// The smsto: scheme with ACTION_SENDTO targets messaging apps, and the sms_body extra
		// prefills the message text.
		Uri smsToUri = Uri.parse("smsto:" + phoneNum);
		Intent mIntent = new Intent(android.content.Intent.ACTION_SENDTO,
				smsToUri);
		mIntent.putExtra("sms_body", smsContent);

		context.startActivity(mIntent);
	}

	/**
	 * Starts DownloadService with the URL, target path, display text and type as the extras
	 * fileUrl, fileName, name and index.
	 */
	public static void startDownloadService(Context context, String downUrl,
			String filePath, String msg, int type) {
		Intent down = new Intent(context, DownloadService.class);
		down.putExtra("fileUrl", downUrl);
		down.putExtra("fileName", filePath);
		down.putExtra("name", msg);
		down.putExtra("index", type);
		context.startService(down);
	}

	public static boolean canProceed(Context context) {
		// Returns true for any context.
		return true;
	}

	// 检查是否登录，没有登录直接跳登录界面，登陆后接受回调
	public static boolean requireLoginForSubmit(Context context,
			ValueCallback callback, int submitType, String... params) {
		// Returns true at once when logged in and does nothing else. Otherwise it keeps the
		// callback, opens LoginActivity with index 4 and flag 1, and forwards submitType plus up
		// to three params as submitone, submittwo and submitthree. For types 1 to 3, params must
		// hold at least submitType entries, or indexing throws ArrayIndexOutOfBoundsException; any
		// other type forwards no params. Example: type 2 with ("a", "b") sets submitone=a and
		// submittwo=b.
		boolean loggedin = true;
		if (!UserPrefs.isLoggedIn(context)) {
			loginCallback = callback;
			loggedin = false;
			Intent intent = new Intent(context, LoginActivity.class);
			intent.putExtra("index", 4);
			intent.putExtra("flag", 1); // 直接跳到登录界面的flag

			intent.putExtra("submitflag", submitType);
			switch (submitType) {

			case 1:
				intent.putExtra("submitone", params[0]);
				break;
			case 2:
				intent.putExtra("submitone", params[0]);
				intent.putExtra("submittwo", params[1]);
				break;
			case 3:
				intent.putExtra("submitone", params[0]);
				intent.putExtra("submittwo", params[1]);
				intent.putExtra("submitthree", params[2]);
				break;
			}
			context.startActivity(intent);

		}

		return loggedin;
	}

	/**
	 * flag 为 1、2、3 时返回 true
	 */

	public static boolean isValidFeed(AbstractFeed abstractFeed) {
		// A null feed or a null flag yields false. The null check on flag must come first, because
		// comparing a null Integer with == 1 unboxes it and throws NullPointerException.
		boolean isValid = false;
		if (null == abstractFeed)
			return isValid;
		Integer flag = abstractFeed.flag;
		if (flag != null
				&& (flag == 1 || flag == 2 || flag == 3)) {
			isValid = true;
		}

		return isValid;
	}

	public static boolean submitIfValid(AbstractFeed abstractFeed, Context context,
			ValueCallback callback, int submitType, String... params) {
		// When the feed's flag is 1, 2 or 3, clears the stored user through UserPrefs and then
		// routes through requireLoginForSubmit with the same arguments. Returns true exactly when
		// the feed passed the check, whatever the login call returned.
		boolean bSubmit = false;
		if (isValidFeed(abstractFeed)) {
			UserPrefs.clearUser(context);
			requireLoginForSubmit(context, callback, submitType, params);
			bSubmit = true;
		}

		return bSubmit;
	}

	public static byte[] bitmapToJpegBytes(Bitmap bmp) {
		// Quality 100 is the highest JPEG setting, keeping the most detail at the largest byte
		// size.
		byte[] bytes = compressBitmapToJpeg(bmp, 100);
		return bytes;
	}

	@SuppressLint("NewApi")
	public static byte[] compressBitmapToJpeg(Bitmap bmp, int quality) {
		// Encodes the whole image in memory; bmp must be non-null or compress throws.
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, quality, stream);
		byte[] byteArray = stream.toByteArray();
		return byteArray;
	}

	public static String getMacAddress(Activity activity) {
		// Returns the fixed fallback string when the Wi-Fi service, its connection info or the MAC
		// is missing, and also when anything throws. Otherwise the colons are stripped, so six
		// colon-separated pairs become twelve characters.
		String macAddress = "000000000000";
		try {
			WifiManager mWifiMgr = (WifiManager) activity
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo mWifiInfo = (mWifiMgr == null ? null
					: mWifiMgr.getConnectionInfo());
			if (mWifiInfo != null) {
				if (TextUtils.isEmpty(mWifiInfo.getMacAddress())) {
					macAddress = "000000000000";
				} else {
					macAddress = mWifiInfo.getMacAddress().replace(":", "");
				}

			} else {
				macAddress = "000000000000";
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return macAddress;
	}

	public static int getScreenWidth(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		// Unlike getScreenSize, reads the resources' metrics, so any Context works; the
		// DisplayMetrics created on the line before is replaced.
		dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	public static void finishAllActivities() {
		// Passing the full list size makes k stay 0, so every entry is visited.
		finishRecentActivities(AppState.activityStack.size());
	}

	public static void finishRecentActivities(int n) {
		if (AppState.activityStack != null) {
			// Example: with 5 entries and n=2, k=3, so indices 4 and 3 are finished. When n is at
			// least the size, k stays 0 and all entries are visited; when n is zero or less, k is
			// at least len and nothing is finished. Null entries and activities already finishing
			// are skipped, and the list itself is not changed here.
			int len = AppState.activityStack.size();
			int k = 0;
			if (len > n) {
				k = len - n;
			}
			for (int i = len - 1; i >= k; i--) {
				Activity activity = AppState.activityStack.get(i);
				if (activity != null && !activity.isFinishing()) {
					activity.finish();
				}
			}
		}
	}

	public static void showLongToast(final Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}

	public static void showCustomToast(Activity activity, String msg) {
		LayoutInflater inflater = activity.getLayoutInflater();
		// Inflated with a null parent because the toast owns the view.
		View layout = inflater.inflate(R.layout.registration_toast_layout, null);
		ImageView image = (ImageView) layout.findViewById(R.id.toast_image);
		image.setImageResource(R.drawable.logo);
		TextView text = (TextView) layout.findViewById(R.id.toast_message);
		text.setText(msg);
		Toast toast = new Toast(activity);
		// The vertical offset is a quarter of the screen_height value from UserPrefs; when that
		// value is unset (0), the offset is 0.
		toast.setGravity(Gravity.NO_GRAVITY, 0, UserPrefs.getInt2(activity,
				"screen_height", 0) / 4);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}

	public static void dialPhone(Context context, String phoneNum) {
		String phone = "tel:" + phoneNum;
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(phone));
		// NEW_TASK allows starting from a non-activity context. ACTION_DIAL only opens the dialer
		// with the number filled in; it does not place the call.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	// 打开网页
	public static void openUrl(Context context, String url) {
		if (!TextUtils.isEmpty(url)) {
			if (!url.startsWith("http")) {
				url = "http://" + url;
			}
		}
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri content_url = Uri.parse(url);
		intent.setData(content_url);
		context.startActivity(intent);
	}

	// 未登录，要求跳转到登陆界面
	public static boolean ensureLoggedIn(Context context) {
		// Same redirect to LoginActivity as requireLoginForSubmit, but stores no callback and
		// forwards no submit data; it also shows a toast asking the user to log in first.
		boolean loggedin = true;
		if (!UserPrefs.isLoggedIn(context)) {
			loggedin = false;
			Intent intent = new Intent(context, LoginActivity.class);
			intent.putExtra("index", 4);
			intent.putExtra("flag", 1); // 直接跳到登录界面的flag
			context.startActivity(intent);
			String loginMsg = "请先登录后继续~";;
			showToast(context, loginMsg);
		}
		return loggedin;
	}

	/**
	 * 图片处理
	 */
	@SuppressLint("NewApi")
	public static Bitmap decodeFileBitmap(Context context, String fileName) {
		Bitmap bmp = null;
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// The first decode only reads the size into outWidth and outHeight. The longer side
			// divided by 1024 and truncated becomes inSampleSize, at least 1. Example: 3000x2000
			// gives 2.93, truncated to 2; any image up to 2047 px on its longer side gets 1. Any
			// exception returns null.
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(fileName, opts);
			opts.inJustDecodeBounds = false;
			float m = opts.outHeight / 1024f;
			float n = opts.outWidth / 1024f;
			int sampleSize = (int) (m > n ? m : n);
			sampleSize = sampleSize > 1 ? sampleSize : 1;
			opts.inPreferredConfig = BitmapUtils.defaultConfig;
			opts.inSampleSize = sampleSize;

			bmp = BitmapFactory.decodeFile(fileName, opts);
		} catch (Exception e) {
		}
		return (bmp);
	}

	public static Bitmap decodeUriBitmap(Context context, Uri uri) {
		Bitmap bmp = null;
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			// Same two-pass sizing as decodeFileBitmap. It opens a fresh stream from the content
			// resolver for each pass because the bounds pass reads the first one; any exception
			// yields null.
			BitmapFactory.decodeStream(context.getContentResolver()
					.openInputStream(uri), null, opts);
			opts.inJustDecodeBounds = false;
			float m = opts.outHeight / 1024f;
			float n = opts.outWidth / 1024f;
			int sampleSize = (int) (m > n ? m : n);
			sampleSize = sampleSize > 1 ? sampleSize : 1;
			opts.inPreferredConfig = BitmapUtils.defaultConfig;
			opts.inSampleSize = sampleSize;

			bmp = BitmapFactory.decodeStream(context.getContentResolver()
					.openInputStream(uri), null, opts);
		} catch (Exception e) {
		}
		return (bmp);
	}

	public static String getUserAgent(Activity activity) {
		// Produces NetEaseJiuApp/<versionName> (Android <release>; <model>), which HttpUtils sends
		// as the User-Agent on every request. The version part is empty if the package lookup
		// fails.
		return "NetEaseJiuApp/" + getAppVersionName(activity)
				+ " (" + getOsName(activity) + " " + getOsVersion(activity)
				+ "; " + getDeviceModel(activity) + ")";
	}

	public static String getOsName(Activity activity) {
		return "Android";
	}

	public static String getOsVersion(Activity activity) {
		return android.os.Build.VERSION.RELEASE;
	}

	public static String getDeviceModel(Activity activity) {
		return android.os.Build.MODEL;
	}

	public static String getAppVersionName(Activity activity) {
		PackageManager manager = activity.getPackageManager();
		PackageInfo info;
		try {
			info = manager.getPackageInfo(activity.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// Returns an empty string on NameNotFoundException, so the user agent still builds.
			return "";
		}
		return info.versionName;
	}

	public static String getScreenResolution(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		// Formats as width*height, for example 1080*1920.
		return screenWidth + "*" + screenHeight;
	}

	public static String getDeviceId2(Activity activity) {
		TelephonyManager mTelephonyMgr = (TelephonyManager) activity
				.getSystemService(Activity.TELEPHONY_SERVICE);
		return mTelephonyMgr.getDeviceId();
	}

}
