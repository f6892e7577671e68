package com.netease.ad.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * One line of text that scrolls sideways without end when it is longer than the view.
 */
public class HScrollTextView extends TextView {

	public HScrollTextView(Context context) {
		super(context);
		// The marquee only works on a single line.
		setSingleLine(true);
		setEllipsize(TextUtils.TruncateAt.MARQUEE);
		// -1 repeats the scroll without end.
		setMarqueeRepeatLimit(-1);
	}

	/**
	 * A marquee only runs in a focused view, so this one always reports focus.
	 */
	@Override
	public boolean isFocused() {
		return true;
	}
}
