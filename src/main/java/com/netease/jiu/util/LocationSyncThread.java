/*
 * Passes 81 and an empty parameter map to HttpUtils.postObject on its own thread. When the result
 * is 1, it saves the sync time in seconds and writes each returned entry as a \r\n-ended line to
 * the location file that Utils parses.
 */
package com.netease.jiu.util;

import android.app.Activity;

import com.netease.jiu.data.LocationFeed;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

class LocationSyncThread extends Thread{

	private final Activity activity;
	
	LocationSyncThread(Activity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		Map<String, String> params = new HashMap<String, String>();
		LocationFeed locationFeed = HttpUtils.postObject(LocationFeed.class, activity, params,
				81);
		if (locationFeed != null && locationFeed.result == 1) {
			
			StringBuffer sb = new StringBuffer();
			if (!Utils.isListEmpty(locationFeed.data)) {
				for(String location : locationFeed.data){
					sb.append(location);
					sb.append("\r\n");
				}
			}
			//更新时间戳
			UserPrefs.saveLocationTime(activity, System.currentTimeMillis() / 1000);
			// With no entries the text is empty, so writeStringToFile returns false and the old
			// file is left as it was.
			Utils.writeStringToFile(sb.toString(), Config.IMAGE_LOCALPATH + File.separator + "location");
		}
	}
}
