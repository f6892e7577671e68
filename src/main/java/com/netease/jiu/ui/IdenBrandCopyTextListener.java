/*
 * Click listener that hands the text given at construction to CommonUtils.dialPhone with the
 * activity's context on every click.
 */
package com.netease.jiu.ui;

import android.view.View;

import com.netease.jiu.util.CommonUtils;

class IdenBrandCopyTextListener implements View.OnClickListener {

	final IdenBrandActivity activity;

	private final String text;

	IdenBrandCopyTextListener(IdenBrandActivity activity, String text) {

		this.activity = activity;

		this.text = text;
	}

	@Override
	public void onClick(View view) {

		CommonUtils.dialPhone(activity.context, text);
	}
}
