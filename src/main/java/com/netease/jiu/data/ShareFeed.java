/*
 * Top-level response whose data list carries ShareBean posts.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.util.List;

public class ShareFeed extends AbstractFeed{
	@Key
	public List<ShareBean> data;
}
