/*
 * Holds one product from the search result JSON, and each field is bound by the key of the same
 * name. The nested lists carry comment beans and picture URL strings. Boxed types such as Integer
 * and Float stay null when the server omits the key, so check them before unboxing.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.util.List;

public class SearchRedProductBean {
	@Key
	public String extend;
	@Key
	public String shareUrl;
	@Key
	public Integer brandId;
	@Key
	public String brandName;
	@Key
	public String brandNameEn;
	@Key
	public String brandProvince;
	@Key
	public Integer commentCount;
	@Key
	public List<CommentBean> comments;
	@Key
	public String country;
	@Key
	public Integer dealerCount;
	@Key
	public Integer favorite;
	@Key
	public Integer isFavorite;
	@Key
	public String flavor;
	@Key
	public String imgUrl;
	@Key
	public Float indicativePrice;
	@Key
	public String logo;
	@Key
	public String manufacturer;
	@Key
	public String material;
	@Key
	public String name;
	@Key
	public String nameEn;
	@Key
	public Integer net;
	@Key
	public List<String> pics;
	@Key
	public Integer productId;
	@Key
	public Float proof;
	@Key
	public String province;
	@Key
	public String seriesName;
	@Key
	public String sitePrice;
	@Key
	public String usage;
}
