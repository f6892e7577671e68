/*
 * Response whose data is a single SwitchBean, not a list.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

public class SwitchFeed extends AbstractFeed {
	@Key
	public SwitchBean data;
}
