/*
 * Holds one parsed entry with an image, title, docId, body, digest, and use and useless counts.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

public class UserIdentifyBean {
	@Key
	public String img;
	@Key
	public String title;
	@Key
	public String docId;
	@Key
	public Integer uselessCount;
	@Key
	public String body;
	@Key
	public String digest;
	@Key
	public Integer useCount;
}
