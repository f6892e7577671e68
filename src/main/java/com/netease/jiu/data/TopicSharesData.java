/*
 * Wraps the list of ShareBean posts found under topicSharesBean.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.util.List;

public class TopicSharesData {
	@Key
	public List<ShareBean> topicSharesBean;
}
