/*
 * Checks that UrlBuilder.buildUrl fills each numbered case's parameters into its path, with the
 * server base put first for type 0 and not for type 1, except case 31, which carries the base even
 * with type 1.
 */
package com.netease.jiu.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UrlBuilderTest {
	@Test
	public void casesFormatTheirParamsAndTypeZeroPutsTheServerFirst() {
		// The expected base must match what buildUrl puts first, read from the jiu.server property
		// with this default.
		String base = System.getProperty("jiu.server", "http://api.service.example/");
		assertEquals(base + "app/product/detail.html?productId=12&userId=u1&city=杭州",
				UrlBuilder.buildUrl(3, 0, "12", "u1", "杭州"));
		assertEquals("app/user/innerLogin.html", UrlBuilder.buildUrl(24, 1));
		assertEquals("/app/product/search.html?flag=1&keyword=wine&page=2",
				UrlBuilder.buildUrl(49, 1, "keyword=wine&page=2"));
		assertEquals(base + "oauth/token", UrlBuilder.buildUrl(31, 1));
		// Case 10 gives an empty path, so with type 0 the result is the base alone.
		assertEquals("", UrlBuilder.buildUrl(10, 1));
		assertEquals(base, UrlBuilder.buildUrl(10, 0));
	}
}
