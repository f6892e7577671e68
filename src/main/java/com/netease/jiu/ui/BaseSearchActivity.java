package com.netease.jiu.ui;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.netease.jiu.R;
import com.netease.jiu.data.SearchSuggestionFeed;

import java.util.List;

/**
 * A screen with the search box R.id.edit. Typing fetches suggestions into the list R.id.list;
 * tapping the empty box shows the saved history in a panel added beside the screen's own content
 * R.id.load, which shows again when the box is emptied. The keyboard's search action opens the
 * result list of the type selectedIndex names (0 products, 1 red wine products).
 */
public class BaseSearchActivity extends BaseActivity {

	LayoutInflater inflater;
	EditText searchText;
	ListView suggestionList;
	View loadingView;
	ViewGroup contentLayout;
	View emptyView;
	BaseAdapter resultAdapter;
	List<String> history;
	SearchSuggestionFeed suggestionFeed;
	int selectedIndex = 0;

	Handler handler = new BaseSearchHandler(this);

	@Override
	public void onContentChanged() {
		super.onContentChanged();
		inflater = LayoutInflater.from(this);
		searchText = (EditText) findViewById(R.id.edit);
		suggestionList = (ListView) findViewById(R.id.list);
		loadingView = findViewById(R.id.load);
		// The history panel goes into this parent, beside R.id.load.
		contentLayout = (ViewGroup) loadingView.getParent();
		int clearIconWidth = getResources().getDrawable(R.drawable.delete_pic).getIntrinsicWidth();
		// The icon width lets the touch listener tell a tap on the clear icon from a tap in the
		// text.
		searchText.setOnTouchListener(new SearchBoxTouchListener(this, clearIconWidth));
		searchText.addTextChangedListener(new SearchTextWatcher(this));
		searchText.setOnEditorActionListener(new SearchEditorActionListener(this));
		suggestionList.setOnItemClickListener(new SuggestionItemClickListener(this));
	}

	/**
	 * Shows the fetched suggestions in place of the history and the screen's content.
	 */
	final void showSuggestionList() {
		// A failed fetch leaves a null feed or data, and the screen then stays as it is.
		if (suggestionFeed == null || suggestionFeed.data == null) {
			return;
		}
		suggestionList.setAdapter(new SuggestionAdapter(this));
		suggestionList.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.GONE);
		// The empty view exists only once the history panel has been added.
		if (emptyView != null) {
			emptyView.setVisibility(View.GONE);
		}
	}

	/**
	 * A tap on the box's clear icon: the keyboard stays closed.
	 */
	final void stopLocation() {
		hideKeyboard();
	}

	/**
	 * A touch on the screen's content takes the focus from the box.
	 */
	final void onContentTouched() {
		searchText.clearFocus();
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Closes the keyboard opened for the search box.
		imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
	}
}
