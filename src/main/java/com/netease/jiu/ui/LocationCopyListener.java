/*
 * Click listener that passes the text given at construction to CommonUtils.dialPhone with
 * LocationActivity's context on every click.
 */
package com.netease.jiu.ui;

import android.view.View;

import com.netease.jiu.util.CommonUtils;

class LocationCopyListener implements View.OnClickListener {

	final LocationActivity activity;

	private final String text;

	LocationCopyListener(LocationActivity activity, String text) {

		this.activity = activity;

		this.text = text;
	}

	@Override
	public void onClick(View view) {

		CommonUtils.dialPhone(activity.context, text);
	}
}
