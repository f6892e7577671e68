package com.netease.ad;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.netease.ad.document.AdItem;
import com.netease.ad.document.AdViewData;
import com.netease.ad.document.ContentViewFactory;

/**
 * The banner an AdController shows its ad in; ContentViewFactory builds and swaps its content.
 */
public class AdView extends FrameLayout {
	private AdViewData data;

	public AdView(Context context) {
		super(context);
	}

	/**
	 * Shows the data's item, swapping the old one out with a random animation.
	 */
	public void update(AdViewData data) {
		this.data = data;
		// -1 leaves the choice of animation to ContentViewFactory.
		ContentViewFactory.ChangeView(this, data, -1);
	}

	public AdItem getAdItem() {
		// Null before the first update.
		return data == null ? null : data.item;
	}

	public int getTextColor() {
		return Color.WHITE;
	}

	public int getBgColor() {
		return Color.BLACK;
	}

	public int getAlpha_2() {
		// Fully opaque: 0xff is 255.
		return 0xff;
	}
}
