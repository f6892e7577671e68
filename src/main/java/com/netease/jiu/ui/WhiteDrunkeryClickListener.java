/*
 * Starts WhiteDrunkery with no extras when the attached view on the search screen is clicked.
 */
package com.netease.jiu.ui;

import android.content.Intent;
import android.view.View;

class WhiteDrunkeryClickListener implements View.OnClickListener {
	
	final SearchActivity activity;

	WhiteDrunkeryClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.activity, WhiteDrunkery.class);
		activity.startActivity(intent);
	}

}
