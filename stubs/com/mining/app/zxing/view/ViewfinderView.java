// Stand-in for the zxing Android sample's com.mining.app.zxing.view.ViewfinderView (not served).
package com.mining.app.zxing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The overlay drawn over the camera preview.
 */
public final class ViewfinderView extends View {
	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Draws nothing here, unlike the real overlay.
	 */
	public void drawViewfinder() {
		invalidate();
	}
}
