/*
 * Holds one parsed version record, including its download URL and update notes.
 */
package com.netease.jiu.data;

import com.google.api.client.util.Key;

import java.io.Serializable;

public class VersionBean implements Serializable{
	/**
	 * Kept fixed so serialized copies stay readable across compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	@Key
	public String date;
	@Key
	public String downloadUrl;
	@Key
	public String level;
	@Key
	public String updateContent;
	@Key
	public String version;
}
