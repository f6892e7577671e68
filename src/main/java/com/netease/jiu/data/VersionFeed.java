/*
 * Top-level response listing VersionBean entries under data.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.util.List;

public class VersionFeed extends AbstractFeed {
	@Key("data")
	public List<VersionBean> data;
}
