package com.netease.ad.widget;

import android.content.Context;
import android.view.View;

/**
 * A half-dark cover laid over an ad.
 */
public class ShadowView extends View {

	public ShadowView(Context context) {
		super(context);
		// ARGB value: alpha 0x80 (128 of 255) over black.
		setBackgroundColor(0x80000000);
	}
}
