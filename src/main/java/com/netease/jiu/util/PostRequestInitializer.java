/*
 * Gives each POST request built by HttpUtils.postObjectWithType a JSON parser on the shared
 * Jackson factory, so parseAs can map the response.
 */
package com.netease.jiu.util;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.json.JsonObjectParser;

class PostRequestInitializer implements HttpRequestInitializer {
	@Override
	public void initialize(HttpRequest request) {
		request.setParser(new JsonObjectParser( HttpUtils.jsonFactory));
	}
}
