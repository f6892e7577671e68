package com.netease.ad.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.netease.ad.document.AdSize;
import com.netease.ad.document.ImageResource;
import com.netease.ad.webkit.AdWebViewContent;

/**
 * The ad's web page with a bar of back, forward, refresh and exit buttons under it.
 */
public class AdWebView extends LinearLayout implements View.OnClickListener {
	/** on once a page has started: the back key then steps back through the pages first */
	static boolean backKeyDouble = false;

	private final Activity host;
	private final AdWebViewContent content;
	private final ImageResource images = new ImageResource();

	public static void setBackKeyDoubleON() {
		backKeyDouble = true;
	}

	public AdWebView(Activity host) {
		super(host);
		this.host = host;
		setOrientation(VERTICAL);
		content = new AdWebViewContent(host, null);
		// Height 0 with weight 1 lets the page take whatever height the bar below leaves.
		addView(content, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 0, 1));

		images.init(AdSize.heigh / 2);
		LinearLayout bar = new LinearLayout(host);
		bar.setBackgroundColor(Color.DKGRAY);
		// The tag order must match the cases in onClick: 0 back, 1 forward, 2 refresh, 3 exit.
		addButton(bar, images.getIBackImg(), 0);
		addButton(bar, images.getIForwardImg(), 1);
		addButton(bar, images.getIRefreshImg(), 2);
		addButton(bar, images.getIExitImg(), 3);
		addView(bar, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, AdSize.heigh));
	}

	private void addButton(LinearLayout bar, Bitmap icon, int index) {
		ImageView button = new ImageView(host);
		button.setImageBitmap(icon);
		button.setTag(index);
		button.setOnClickListener(this);
		// Width 0 with weight 1 splits the bar into four equal parts.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT, 1);
		params.gravity = Gravity.CENTER;
		bar.addView(button, params);
	}

	public void loadUrl(String url) {
		content.loadUrl(url);
	}

	/**
	 * Steps back one page if the back key may do so; false when the screen should close.
	 */
	public boolean goBack() {
		// While backKeyDouble is off, the back key closes the screen even when the page has
		// history.
		if (backKeyDouble && content.canGoBack()) {
			content.goBack();
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch ((Integer) v.getTag()) {
		case 0:
			content.goBack();
			break;
		case 1:
			content.goForward();
			break;
		case 2:
			content.reload();
			break;
		// Tag 3, and any tag not listed above, closes the host activity.
		default:
			host.finish();
			break;
		}
	}
}
