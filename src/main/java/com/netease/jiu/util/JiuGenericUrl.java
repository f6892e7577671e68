/*
 * Subclass of GenericUrl that adds nothing; it parses an already encoded URL string.
 */
package com.netease.jiu.util;

import com.google.api.client.http.GenericUrl;

class JiuGenericUrl extends GenericUrl {
	public JiuGenericUrl(String encodedUrl) {
		super(encodedUrl);
	}
}
