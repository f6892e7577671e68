/*
 * Reacts to each change of the search text; only afterTextChanged does any work. Non-empty text
 * shows the delete icon at the right of the box and starts a SuggestionFetchThread for the current
 * text. Empty text hides the suggestions and the history and shows the loading view.
 */
package com.netease.jiu.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.netease.jiu.R;

class SearchTextWatcher implements TextWatcher {
	
	final BaseSearchActivity activity;

	SearchTextWatcher(BaseSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable editable) {
		String editString = editable.toString();
		if (editString.length() > 0) {
			((BaseSearchActivity)activity).searchText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.delete_pic, 0);
			// Each edit starts its own thread, so several fetches may run at once, and whichever
			// finishes last sets suggestionFeed.
			SuggestionFetchThread thread = new SuggestionFetchThread(this,
					editable);
			thread.start();
		} else {
			if (((BaseSearchActivity)activity).suggestionList != null
					&& ((BaseSearchActivity)activity).suggestionList.getVisibility() == View.VISIBLE) {
				((BaseSearchActivity)activity).suggestionList.setVisibility(View.GONE);
			}
			if (((BaseSearchActivity)activity).emptyView != null) {
				if (((BaseSearchActivity)activity).emptyView.getVisibility() == View.VISIBLE) {
					((BaseSearchActivity)activity).emptyView.setVisibility(View.GONE);
				}
			}
			if (activity.loadingView.getVisibility() == View.GONE) {
				activity.loadingView.setVisibility(View.VISIBLE);
			}
		}
	}
}
