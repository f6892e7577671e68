/*
 * Response whose data is a single string rather than a list.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

public class SecretFeed extends AbstractFeed {
	@Key
	public String data;
}
