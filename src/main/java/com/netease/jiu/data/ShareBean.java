/*
 * Holds one shared post from JSON: author details, counters, images, comments, topics and a block
 * of product details. The jiu_ fields are bound to JSON keys with other names, such as
 * productName, brand and price. Renaming a Java field is therefore harmless, but its key string
 * must keep matching the server. createDt and modifyDt are Long values. The product date, weight
 * and price arrive as strings, and the rating arrives as a Float.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.util.List;

public class ShareBean {
	@Key
	public String shareId;
	@Key
	public String shareUrl;
	@Key
	public String oId;
	@Key
	public String userId;
	@Key
	public String nickName;
	@Key
	public String userName;
	@Key
	public Integer capacity;
	@Key
	public Long createDt;
	@Key
	public String drinks;
	@Key
	public String unit;
	@Key
	public Integer recommend;
	@Key
	public String modifyUserId;
	@Key
	public Integer isPraised;
	@Key
	public Integer praise;
	@Key
	public Integer commentCount;
	@Key
	public Integer report;
	@Key
	public Integer status;
	@Key
	public Integer taste;
	@Key
	public List<PicBean> images;
	@Key
	public String content;
	@Key
	public List<CommentBean> comments;
	@Key
	public String icon;
	@Key
	public Long modifyDt;
	@Key("productName")
	public String jiu_name;
	@Key("brand")
	public String jiu_brand;
	@Key("category")
	public String jiu_species;
	@Key("alcohol")
	public String jiu_alcohol;
	@Key("origin")
	public String jiu_field;
	@Key("productionDt")
	public String jiu_date;
	@Key("net")
	public String jiu_weight;
	@Key("evaluation")
	public Float jiu_rate;
	@Key("price")
	public String jiu_price;
	@Key("topics")
	public List<String> topics;
	@Key
	public String featuredTopic;

}
