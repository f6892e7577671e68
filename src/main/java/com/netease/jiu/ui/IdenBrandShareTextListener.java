/*
 * Click listener that hands the text given at construction to CommonUtils.openUrl with the
 * activity's context on every click.
 */
package com.netease.jiu.ui;

import android.view.View;

import com.netease.jiu.util.CommonUtils;

class IdenBrandShareTextListener implements View.OnClickListener {

	final IdenBrandActivity activity;

	private final String text;

	IdenBrandShareTextListener(IdenBrandActivity activity, String text) {

		this.activity = activity;

		this.text = text;
	}

	@Override
	public void onClick(View view) {

		CommonUtils.openUrl(activity.context, text);
	}
}
