/*
 * Groups the whiteFlavors, whitePrices and whiteProofs option lists parsed from one response
 * entry.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.util.List;

public class SearchWhiteData {
	@Key
	public List<FlavorBean> whiteFlavors;
	@Key
	public List<PriceBean> whitePrices;
	@Key
	public List<ProofBean> whiteProofs;
}
