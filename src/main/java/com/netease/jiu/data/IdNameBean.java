package com.netease.jiu.data;

/**
 * One filter condition: the value sent to the server and the name shown.
 */
public class IdNameBean {
	public String id;
	public String name;

	/**
	 * Both values are stored as given, with no check for null.
	 */
	public IdNameBean(String id, String name) {
		this.id = id;
		this.name = name;
	}
}
