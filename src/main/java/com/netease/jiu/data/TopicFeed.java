/*
 * Top-level response listing TopicData entries under data.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.util.List;

public class TopicFeed extends AbstractFeed {
	@Key
	public List<TopicData> data;
}
