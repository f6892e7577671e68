package com.netease.ad.response;

import com.netease.ad.document.AdItem;

/**
 * The ads the server gave and the seconds until the next request.
 */
public class GetAdItemResponse extends AdResponse {
	/**
	 * May be null or empty, and AdController then shows nothing.
	 */
	private AdItem[] adItems;
	/**
	 * In seconds; AdController schedules another request only when it is above zero.
	 */
	private int nextTime;

	public AdItem[] getAdItems() {
		return adItems;
	}

	public void setAdItems(AdItem[] adItems) {
		this.adItems = adItems;
	}

	public int getNextTime() {
		return nextTime;
	}

	public void setNextTime(int nextTime) {
		this.nextTime = nextTime;
	}
}
