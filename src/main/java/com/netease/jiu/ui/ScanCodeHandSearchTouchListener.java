/*
 * Shows the saved search history when the search field is released while empty. History is kept in
 * the "jiu.netease.com" preferences under owner.historyKey as one string joined by "@". The panel
 * is inflated and wired once, on the first such touch; later touches only refresh the adapter,
 * which reads owner.historyList. The clear button and list rows are served by
 * SearchHistoryClearListener and SearchHistoryItemClickListener.
 */
package com.netease.jiu.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.netease.jiu.R;
import com.netease.jiu.util.DebugLog;

import java.util.Arrays;

class ScanCodeHandSearchTouchListener implements View.OnTouchListener {
	final ScanCodeHandActivity owner;

	ScanCodeHandSearchTouchListener(ScanCodeHandActivity owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			// Only ACTION_UP is acted on. "@" is stripped because it separates stored entries, so
			// a field holding only "@" counts as empty.
			String key = ((EditText) v).getText().toString().replace("@", "");
			DebugLog.debug(owner.tag, "key=====" + key);
			if (key.length() == 0) {

				final SharedPreferences preferences = owner
						.getSharedPreferences("jiu.netease.com",
								Context.MODE_PRIVATE);
				String historyStr = preferences.getString(owner.historyKey,
						"");
				// With nothing stored, no panel is shown; a stored "a@b" splits into the two
				// entries a and b.
				if (!historyStr.equals("")) {
					final String[] items = historyStr.split("@");
					owner.historyList = Arrays.asList(items);
					if (owner.historyView == null) {
						DebugLog.debug(owner.tag, "size=====" + owner.historyList.toString());
						owner.historyView = owner.inflater.inflate(
								R.layout.search_history,
								owner.historyLayout, false);
						owner.historyLayout.addView(owner.historyView);
						// 先绑定清除事件，点击则删除历史记录
						owner.historyView.findViewById(
								R.id.search_history_clear).setOnClickListener(
								new SearchHistoryClearListener(this,  preferences));
						final ListView listView = (ListView) owner.historyView.findViewById(
								R.id.search_history_list);
						owner.historyAdapter = new SearchHistoryAdapter(this);
						listView.setAdapter(owner.historyAdapter);
						listView
								.setOnItemClickListener(new SearchHistoryItemClickListener(
										this));
					} else {
						owner.historyAdapter.notifyDataSetChanged();
					}
					// 让其显示
					owner.historyLayout.setVisibility(0);
					if (owner.historyView.getVisibility() == View.GONE) {
						owner.historyView
								.setVisibility(View.VISIBLE);
					}
				}
			}
			break;
		default:
			break;
		}
		// Returning false leaves the event to the view itself, so the field keeps its normal touch
		// handling.
		return false;
	}
}
