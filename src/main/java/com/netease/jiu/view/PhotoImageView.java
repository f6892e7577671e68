/*
 * A PhotoView whose onDraw catches any RuntimeException thrown while the parent draws, logs it and
 * prints the stack trace instead of letting it leave the draw pass. The constructors and
 * onDetachedFromWindow simply defer to PhotoView.
 */
package com.netease.jiu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.netease.jiu.util.DebugLog;

import uk.co.senab.photoview.PhotoView;

public class PhotoImageView extends PhotoView {

	public PhotoImageView(Context context) {
		super(context);
	}

	public PhotoImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PhotoImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		 try {
			// Only RuntimeException is caught; Errors such as OutOfMemoryError still propagate.
			super.onDraw(canvas);
		} catch (RuntimeException e) {
			DebugLog.debug("PhotoImageView\u5f02\u5e38------", e.toString());
			e.printStackTrace();
		}
	}

}
