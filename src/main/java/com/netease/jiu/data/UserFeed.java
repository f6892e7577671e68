/*
 * Top-level response listing UserBean entries under data.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.util.List;

public class UserFeed extends AbstractFeed {
	@Key("data")
	public List<UserBean> data;
}
