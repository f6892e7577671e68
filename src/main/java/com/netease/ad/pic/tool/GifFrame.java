package com.netease.ad.pic.tool;

import android.graphics.Bitmap;

/**
 * One decoded frame: its picture, how long it shows (ms), and the frame after it (null for the
 * last or only frame).
 */
public class GifFrame {
	public Bitmap image;
	/**
	 * In milliseconds; 0 for a still image or a frame without a delay.
	 */
	public int delay;
	public GifFrame nextFrame;

	public GifFrame(Bitmap image, int delay) {
		this.image = image;
		this.delay = delay;
	}
}
