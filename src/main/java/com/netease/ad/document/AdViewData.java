package com.netease.ad.document;

/**
 * What an AdView shows: the ad item.
 */
public class AdViewData {
	/**
	 * With a null item, AdView.getAdItem returns null.
	 */
	public AdItem item;
}
