package com.netease.ad.response;

import java.io.File;

/**
 * The downloaded package file.
 */
public class DownLoadResponse extends AdResponse {
	public File file;
}
