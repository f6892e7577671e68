package com.netease.ad.response;

import com.netease.ad.pic.tool.GifFrame;

/**
 * The ad image, decoded into its first frame (further GIF frames linked from it).
 */
public class GetAdImageResponse extends AdResponse {
	/**
	 * The rest follow through nextFrame; a still image has only this frame.
	 */
	public GifFrame gifFrame;
}
