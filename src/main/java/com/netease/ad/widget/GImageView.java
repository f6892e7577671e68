package com.netease.ad.widget;

import android.content.Context;
import android.widget.ImageView;

import com.netease.ad.pic.tool.GifFrame;

/**
 * Shows a decoded image; an animated GIF plays its frames in turn, each for its delay.
 */
public class GImageView extends ImageView {
	/** browsers show a frame with no delay for 100 ms */
	private static final int MIN_DELAY = 100;

	private GifFrame firstFrame;
	private GifFrame frame;

	private final Runnable nextFrame = new Runnable() {
		@Override
		public void run() {
			// After the last frame it wraps to the first, so the animation loops.
			frame = frame.nextFrame == null ? firstFrame : frame.nextFrame;
			showFrame();
		}
	};

	public GImageView(Context context) {
		super(context);
	}

	public void setImageResource(GifFrame image) {
		// This drops any step still pending for the previous image, so two frame chains never run
		// at once.
		removeCallbacks(nextFrame);
		firstFrame = image;
		frame = image;
		if (image == null) {
			setImageBitmap(null);
		} else {
			showFrame();
		}
	}

	private void showFrame() {
		setImageBitmap(frame.image);
		// A single-frame image posts nothing and stays still.
		if (firstFrame.nextFrame != null) {
			// For example, a delay of 0 or 50 becomes 100 ms, and 250 stays 250.
			postDelayed(nextFrame, frame.delay < MIN_DELAY ? MIN_DELAY : frame.delay);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Playback stops off screen and only a new setImageResource starts it again.
		removeCallbacks(nextFrame);
	}
}
