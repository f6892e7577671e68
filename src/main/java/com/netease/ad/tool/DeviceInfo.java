package com.netease.ad.tool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.netease.ad.AdManager;
import com.netease.ad.comm.net.Server;

/**
 * Facts about the device and its network, read through the context AdManager was given.
 */
public class DeviceInfo {
	private static DeviceInfo instance = new DeviceInfo();

	/**
	 * The access point in use, with the proxy a WAP access point goes through.
	 */
	public static class Apn {
		private Server proxyServer;

		Apn(Server proxyServer) {
			this.proxyServer = proxyServer;
		}

		public Server getProxyServer() {
			return proxyServer;
		}
	}

	public static DeviceInfo getInstance() {
		return instance;
	}

	/**
	 * "wifi", the mobile access point's name (e.g. "cmwap"), or "" with no network.
	 */
	public static String getNetWorkType() {
		// AdManager.init must have run, since getContent is null before it.
		ConnectivityManager cm = (ConnectivityManager) AdManager.getInstance().getContent()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null) {
			return "";
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return "wifi";
		}
		// A mobile network reports its access point name in the extra info, or "mobile" when it
		// has none. It is lower-cased so names like "cmwap" compare as written.
		return info.getExtraInfo() == null ? "mobile" : info.getExtraInfo().toLowerCase();
	}

	public static String getOperatorName() {
		TelephonyManager tm = (TelephonyManager) AdManager.getInstance().getContent()
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getNetworkOperatorName();
	}

	/**
	 * The device's id: the android id, as apps can no longer read the IMEI.
	 */
	public static String getIMEI() {
		return Settings.Secure.getString(AdManager.getInstance().getContent().getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}

	/**
	 * A mobile access point that goes through a proxy.
	 */
	public boolean isWapApn() {
		// Wifi never counts as WAP, even when a proxy is set.
		return !"wifi".equals(getNetWorkType()) && !Tools.isEmpty(System.getProperty("http.proxyHost"));
	}

	public Apn getApn() {
		String port = System.getProperty("http.proxyPort");
		// Port 80 is used when none is set; a non-numeric port throws NumberFormatException.
		return new Apn(new Server(System.getProperty("http.proxyHost"), Tools.isEmpty(port) ? 80 : Integer.parseInt(port)));
	}
}
