package com.netease.ad.document;

/**
 * Size of an ad banner in pixels, set from the screen by AdManager.init.
 */
public class AdSize {
	/**
	 * Defaults until init; the height then becomes 48 dp in pixels.
	 */
	public static int width = 320;
	public static int heigh = 48;
}
