/*
 * Top-level response listing ShareResBean entries under data.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.util.List;

public class ShareResFeed extends AbstractFeed {
	@Key("data")
	public List<ShareResBean> data;
}
