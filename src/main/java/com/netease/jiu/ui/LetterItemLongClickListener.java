/*
 * Long-press listener that shifts the adapter position down by one to a letters index and asks the
 * activity to confirm deleting it.
 */
package com.netease.jiu.ui;

import android.view.View;
import android.widget.AdapterView;

class LetterItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final LettersActivity activity;

	LetterItemLongClickListener(LettersActivity activity) {

		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {

		activity.confirmDelete(position - 1);

		// Returning true consumes the long press, so no ordinary item click follows it.
		return true;
	}
}
