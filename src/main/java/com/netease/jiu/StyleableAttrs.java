package com.netease.jiu;

/**
 * The styleable attribute arrays of res/values/attrs.xml, read by index 0 by their views.
 */
public class StyleableAttrs {
	/**
	 * Refers to the generated arrays, so they follow attrs.xml on each build.
	 */
	public static final int[] Gallery1 = R.styleable.Gallery1;
	public static final int[] ShareGridLayoutView = R.styleable.ShareGridLayoutView;
}
