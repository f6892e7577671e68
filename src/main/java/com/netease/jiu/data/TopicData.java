/*
 * Holds the userTopics and hotTopics string lists parsed from one response entry.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.util.List;

public class TopicData extends AbstractFeed {
	@Key
	public List<String> userTopics;
	@Key
	public List<String> hotTopics;
}
