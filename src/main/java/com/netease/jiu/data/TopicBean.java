/*
 * Plain title and name pair with no @Key annotations, so the library's JSON parsing leaves its
 * fields unbound.
 */
package com.netease.jiu.data;

public class TopicBean {
	public String title;
	public String name;
}
