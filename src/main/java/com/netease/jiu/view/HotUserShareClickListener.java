/*
 * Click handler that opens ShareDetailActivity for a fixed share id. It stores the new intent in
 * the owning HomeHotUserView's intent field and starts it from that view's context.
 */
package com.netease.jiu.view;

import android.content.Intent;
import android.view.View;

import com.netease.jiu.ui.ShareDetailActivity;

class HotUserShareClickListener implements View.OnClickListener {
	final HomeHotUserView owner;
	private final String shareId;

	HotUserShareClickListener(HomeHotUserView owner, String shareId) {
		this.owner = owner;
		this.shareId = shareId;
	}

	@Override
	public void onClick(View v) {
		owner.intent = new Intent(owner.context, ShareDetailActivity.class);
		owner.intent.putExtra("shareId", shareId);
		owner.context.startActivity(owner.intent);
	}
}
