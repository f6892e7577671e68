package com.netease.jiu.ui;

import android.content.DialogInterface;

class LetterDeleteDialogListener implements DialogInterface.OnClickListener {

	final LettersActivity activity;

	private final int position;

	LetterDeleteDialogListener(LettersActivity activity, int position) {

		this.activity = activity;

		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		// Only the first dialog item deletes: from the list shown and on the server.
		if (id == 0) {
			new LetterDeleteThread(activity, activity.letters.remove(position).userId).start();

			activity.adapter.notifyDataSetChanged();
		}
	}
}
