/*
 * On any touch of the attached view, this tells the search activity that its content was touched
 * and hides the soft keyboard for that view's window.
 */
package com.netease.jiu.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchTouchListener implements View.OnTouchListener {
	
	final SearchActivity activity;

	SearchTouchListener(SearchActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.onContentTouched();
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		// Returning false leaves the event unconsumed, so the view's own scrolling and clicks
		// still receive it.
		return false;
	}

}
