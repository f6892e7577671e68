/*
 * Holds one search result: the products, the brand list, and the flavor, price and proof condition
 * maps. Each map is keyed by the JSON object's own keys.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.util.List;
import java.util.Map;

public class SearchResultData extends AbstractFeed{
	@Key("brandCondition")
	public List<BrandBean> brandCondition;
    @Key("flavorCondition")
	public Map<String, String> flavorCondition;
    @Key("priceCondition")
	public Map<String, String> priceCondition;
    @Key("products")
	public List<ProductBean> products;
    @Key("proofCondition")
	public Map<String, String> proofCondition;

}
