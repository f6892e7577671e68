/*
 * Holds the image URL and share URL returned for a share.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

public class ShareResBean {
	@Key
	public String imgUrl;
	@Key
	public String shareUrl;
}
