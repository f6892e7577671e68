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
		// Only the first dialog item deletes, and only from the local list.
		if (id == 0) {
			activity.letters.remove(position);

			activity.adapter.notifyDataSetChanged();
		}
	}
}
