/*
 * Ends the topic picker. It puts the name, formatted with the topic_name string, into the result
 * Intent under the key topic, sets RESULT_OK and finishes the activity so that the caller receives
 * the result.
 */
package com.netease.jiu.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.netease.jiu.R;

class TopicClickListener implements View.OnClickListener {
    final TopicAdapter adapter;

    private final String name;

    TopicClickListener(final TopicAdapter adapter,
                       final String name) {
        this.adapter = adapter;
        this.name = name;
    }

    @Override
    public void onClick(final View v) {
        Intent data = new Intent();
        data.putExtra("topic", adapter.activity.getString(R.string.topic_name, name));
        adapter.activity.setResult(Activity.RESULT_OK, data);
        adapter.activity.finish();
    }
}
