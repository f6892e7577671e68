/*
 * Click listener that publishes its UserIdentifyBean as AppState.userIdentity and then opens
 * IdenArticleActivity.
 */
package com.netease.jiu.ui;

import android.content.Intent;
import android.view.View;

import com.netease.jiu.data.UserIdentifyBean;
import com.netease.jiu.util.AppState;

class IdenBrandItemClickListener implements View.OnClickListener {

	final IdenBrandActivity activity;

	private final UserIdentifyBean bean;

	IdenBrandItemClickListener(IdenBrandActivity activity,
			UserIdentifyBean bean) {
		this.activity = activity;

		this.bean = bean;
	}

	@Override
	public void onClick(View view) {

		// Must come before the start: the article load and reload threads read
		// AppState.userIdentity.docId and would otherwise see an earlier or null identity.
		AppState.userIdentity = bean;

		Intent intent = new Intent(activity.context, IdenArticleActivity.class);

		activity.startActivity(intent);
	}
}
