package com.netease.jiu.ui;

import android.os.Bundle;

import com.netease.jiu.view.SwipeBackLayout;

/**
 * A title-bar screen that a rightward swipe closes: once the content is set, the window's
 * content is moved into a SwipeBackLayout.
 */
public class BaseTitleSwipActivity extends BaseTitleActivity {

	protected SwipeBackLayout swipeBackLayout;

	/**
	 * Runs after onCreate, so the content set there already exists when the window's content is
	 * moved into the swipe layout.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		swipeBackLayout = new SwipeBackLayout(this, null);
		swipeBackLayout.attachToActivity(this);
	}
}
