/*
 * Holds one parsed search suggestion, shown through its shortened plain name.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

public class SearchSuggestionBean {
	@Key
	public int category;
	@Key
	public int count;
	@Key
	public int id;
	@Key
	public String plainName;
	@Key
	public String name;
	@Key
	public int type;

	/**
	 * Names longer than 20 characters become the first 20 plus "...", so a 25-character name shows
	 * as 23.
	 */
	@Override
	public String toString() {
	    return (plainName.length()>20)?(plainName.substring(0, 20)+"..."):plainName;
	}
}
