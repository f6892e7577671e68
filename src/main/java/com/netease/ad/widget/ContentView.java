package com.netease.ad.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds one ad's content, with the shadow overlay (the child tagged "shadow") over it.
 */
public class ContentView extends FrameLayout {
	public boolean isShadowed = false;

	public ContentView(Context context) {
		super(context);
	}

	public void setShadow(boolean shadow) {
		// The flag is kept even when no "shadow" child exists. GONE also frees the overlay's
		// layout space.
		isShadowed = shadow;
		View view = findViewWithTag("shadow");
		if (view != null) {
			view.setVisibility(shadow ? View.VISIBLE : View.GONE);
		}
	}
}
