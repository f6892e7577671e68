package com.netease.ad;

import android.content.Context;
import android.util.DisplayMetrics;

import com.netease.ad.document.AdConfig;
import com.netease.ad.document.AdCounter;
import com.netease.ad.document.AdSize;
import com.netease.ad.net.GetCurCityRequester;
import com.netease.ad.net.IAdResponseListener;
import com.netease.ad.response.AdResponse;
import com.netease.ad.response.GetCityResponse;
import com.netease.ad.util.AdUtil;
import com.netease.ad.tool.Tools;

import java.util.Map;

/**
 * The SDK's entry: holds the host context, sets the SDK up, makes ad controllers.
 */
public class AdManager {
	/** prints the statistics posts */
	public static boolean LOG_ENABLE = false;

	/**
	 * Made eagerly, but getContent stays null until init runs.
	 */
	private static AdManager instance = new AdManager();

	private Context context;

	public static AdManager getInstance() {
		return instance;
	}

	/**
	 * Keeps the context (the activity ads are shown in), sizes the banner to the screen, checks
	 * the manifest, asks where the device is, and starts the show and click statistics.
	 */
	public void init(Context context, String appID) {
		this.context = context;
		AdConfig.setAppID(appID);
		AdConfig.init(AdConfig.test, context);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		AdSize.width = dm.widthPixels;
		// The banner is 48 dp high, e.g. density 1.5 gives 72 pixels.
		AdSize.heigh = (int) (48 * dm.density);
		AdUtil.checkPrmission(context);
		AdUtil.checkAdActivity(context);
		// The city answer comes later. Until then curCity and curProvince keep their values, and
		// an empty answer never overwrites them.
		new GetCurCityRequester().StartRequest(new IAdResponseListener() {
			@Override
			public void OnAdRequestComplete(AdResponse response) {
				if (response instanceof GetCityResponse) {
					GetCityResponse city = (GetCityResponse) response;
					if (!Tools.isEmpty(city.getCity())) {
						AdConfig.curCity = city.getCity();
					}
					if (!Tools.isEmpty(city.getProvince())) {
						AdConfig.curProvince = city.getProvince();
					}
				}
			}
		});
		AdCounter.getInstance().init();
	}

	public Context getContent() {
		return context;
	}

	/**
	 * Every call makes a new controller with its own timer and view; nothing is shared but the
	 * manager's context.
	 */
	public AdController creatAdController(Map<String, String> config) {
		return new AdController(config);
	}

	/**
	 * Saves and sends the counts not yet sent.
	 */
	public void destroy() {
		AdCounter.getInstance().destroy();
	}
}
