package com.netease.ad.net;

import com.netease.ad.response.AdResponse;

/**
 * Told on the UI thread when an ad server request ends.
 */
public interface IAdResponseListener {
	/**
	 * Any AdResponse subtype can arrive; check it with instanceof before casting.
	 */
	public void OnAdRequestComplete(AdResponse response);
}
