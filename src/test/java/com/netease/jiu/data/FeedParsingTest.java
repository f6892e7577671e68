/*
 * Parses a sample login answer with the Google HTTP client's Jackson parser and checks that each
 * kind of field lands in UserFeed and UserBean.
 */
package com.netease.jiu.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.api.client.json.JsonObjectParser;
import com.google.api.client.json.jackson.JacksonFactory;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;

import org.junit.Test;

public class FeedParsingTest {
	@Test
	public void keyFieldsOfTheAnswerLandInTheFeed() throws Exception {
		// The extra "unknown" object must be skipped without failing the parse.
		String json = "{\"result\":1,\"msgs\":[\"登录成功\"],\"unknown\":{\"x\":1},\"data\":[{\"userId\":\"1001\",\"nickName\":\"张三\","
				+ "\"fansCount\":3,\"isSignIn\":1,\"modifyDt\":1400000000000,\"expiresIn\":7200,\"auth\":\"abc\"}]}";
		UserFeed feed = new JsonObjectParser(new JacksonFactory()).parseAndClose(
				new ByteArrayInputStream(json.getBytes("utf-8")), Charset.forName("utf-8"), UserFeed.class);
		assertEquals(1, feed.result);
		assertEquals("登录成功", feed.msgs.get(0));
		// Absent keys stay null, here flag and later sex.
		assertNull(feed.flag);
		UserBean user = feed.data.get(0);
		assertEquals("1001", user.userId);
		assertEquals("张三", user.nickName);
		assertEquals(Integer.valueOf(3), user.fansCount);
		assertEquals(1, user.isSignIn);
		// modifyDt is read as a double: 1400000000000 equals 1.4e12 exactly, hence the delta of 0.
		assertEquals(1.4e12, user.modifyDt, 0);
		assertEquals(Long.valueOf(7200), user.expiresIn);
		assertEquals("abc", user.auth);
		assertNull(user.sex);
	}
}
