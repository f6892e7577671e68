/*
 * Opens ChatActivity for the tapped row, passing that letter's userId and nickName as
 * letter_receiver_id and letter_receiver_name.
 */
package com.netease.jiu.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class LetterItemClickListener implements AdapterView.OnItemClickListener {

	final LettersActivity activity;

	LetterItemClickListener(LettersActivity activity) {

		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent intent = new Intent(activity, ChatActivity.class);

		// Adapter positions run one ahead of the letters list, so position 1 reads letters index
		// 0.
		intent.putExtra("letter_receiver_id",
				activity.letters.get(position - 1).userId);
		intent.putExtra("letter_receiver_name",
				activity.letters.get(position - 1).nickName);
		activity.startActivity(intent);
	}
}
