/*
 * Gives each GET request built by HttpUtils.getObject a JSON parser on the shared Jackson factory,
 * which response.parseAs needs.
 */
package com.netease.jiu.util;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.json.JsonObjectParser;

class GetRequestInitializer implements HttpRequestInitializer {
	@Override
	public void initialize(HttpRequest request) {
		request.setParser(new JsonObjectParser(HttpUtils.jsonFactory));
	}
}
