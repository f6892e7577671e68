package com.netease.jiu.ui;

import android.content.Intent;
import android.view.View;

import com.netease.jiu.util.AppState;

/**
 * Opens the share feed of the tapped topic. The topic is kept in AppState.province, which the
 * loaders read.
 */
class TopicClickListener implements View.OnClickListener {

	final FoundActivity activity;

	private final String topic;

	TopicClickListener(FoundActivity activity, String topic) {
		this.activity = activity;
		this.topic = topic;
	}

	@Override
	public void onClick(View v) {
		// Must be set before startActivity, because the new FoundActivity's loaders read the topic
		// from AppState.province.
		AppState.province = topic;
		activity.startActivity(new Intent(activity, FoundActivity.class));
	}
}
