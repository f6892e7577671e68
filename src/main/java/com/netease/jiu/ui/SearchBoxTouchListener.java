/*
 * Handles finger-up events on the search box. A release over the right-hand clear icon stops
 * location, empties the text, removes the icon, hides the suggestion and history views and shows
 * the loading view. A release on an empty box instead loads the @-separated history from
 * preferences. The first time, it inflates the history panel and wires ClearHistoryListener,
 * HistoryAdapter and HistoryItemClickListener to it, passing this listener so they can reach the
 * activity; later times only refresh the adapter. Other events are not consumed.
 */
package com.netease.jiu.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.netease.jiu.R;

import java.util.Arrays;

class SearchBoxTouchListener implements View.OnTouchListener {

    final BaseSearchActivity activity;
    /**
     * Width in pixels of the clear icon, measured from the box's right edge.
     */
    private final int clearIconWidth;

    SearchBoxTouchListener(BaseSearchActivity activity, int clearIconWidth) {
        this.activity = activity;
        this.clearIconWidth = clearIconWidth;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // Only ACTION_UP is handled, so a tap acts once, on release. Example: with a box 400
            // px wide and a 40 px icon, a release at x 361 clears the box, while one at x 360 does
            // not.
            case MotionEvent.ACTION_UP:
                if ((int) event.getX() > v.getWidth() - clearIconWidth) {//触摸清除按钮
                    activity.stopLocation();
                    ((BaseSearchActivity) activity).searchText.setText("");
                    ((BaseSearchActivity) activity).searchText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    if (((BaseSearchActivity) activity).suggestionList != null
                            && ((BaseSearchActivity) activity).suggestionList.getVisibility() == View.VISIBLE) {
                        ((BaseSearchActivity) activity).suggestionList.setVisibility(View.GONE);
                    }
                    if (((BaseSearchActivity) activity).emptyView != null) {

                        if (((BaseSearchActivity) activity).emptyView.getVisibility() == View.VISIBLE) {
                            ((BaseSearchActivity) activity).emptyView.setVisibility(View.GONE);
                        }
                    }
                    if (activity.loadingView.getVisibility() == View.GONE) {
                        activity.loadingView.setVisibility(View.VISIBLE);
                    }
                    // The touch is passed on while the input type is 0, so the box can take the
                    // tap without opening the soft keyboard. The saved type is restored
                    // afterwards.
                    int inputType = ((BaseSearchActivity) activity).searchText.getInputType();
                    ((BaseSearchActivity) activity).searchText.setInputType(0);
                    ((BaseSearchActivity) activity).searchText.onTouchEvent(event);
                    ((BaseSearchActivity) activity).searchText.setInputType(inputType);
                    // Returning true consumes the event, so the EditText handles it only through
                    // the forwarded call above.
                    return true;
                }

                // @ is the separator in the stored history, so it is removed before the emptiness
                // check; a box holding only @ signs counts as empty.
                String editStr = ((EditText) v).getText().toString().replace("@", "");
                if (editStr.length() == 0) {
                    //显示搜索历史
                    SharedPreferences preferences = activity.getSharedPreferences("jiu.netease.com", Context.MODE_PRIVATE);
                    String historyStr = preferences.getString("search_history", "");
                    if (!historyStr.equals("")) {//local history
                        // Example: a stored value of wine@beer@red gives three entries, newest
                        // first, because SearchEditorActionListener prepends each new query.
                        String[] historys = historyStr.split("@");
                        ((BaseSearchActivity) activity).history = Arrays.asList(historys);
                        // The history panel is inflated and wired only once; later touches reuse
                        // it and only tell the adapter that the history list has changed.
                        if (((BaseSearchActivity) activity).emptyView == null) {
                            ((BaseSearchActivity) activity).emptyView = ((BaseSearchActivity) activity).inflater.
                                    inflate(R.layout.search_history, ((BaseSearchActivity) activity).contentLayout, false);
                            ((BaseSearchActivity) activity).contentLayout.addView(((BaseSearchActivity) activity).emptyView);

                            // The clear button is looked up through the activity, which finds it
                            // only because emptyView was added to contentLayout just above.
                            View clear = activity.findViewById(R.id.search_history_clear);
                            // The same preferences object is passed, so the clear writes to the
                            // file that is read here.
                            clear.setOnClickListener(new ClearHistoryListener(this, preferences));
                            ListView expLV = (ListView) ((BaseSearchActivity) activity).emptyView.findViewById(R.id.search_history_list);
                            ((BaseSearchActivity) activity).resultAdapter = new HistoryAdapter(this);
                            expLV.setAdapter(((BaseSearchActivity) activity).resultAdapter);
                            expLV.setOnItemClickListener(new HistoryItemClickListener(this));
                        } else {
                            ((BaseSearchActivity) activity).resultAdapter.notifyDataSetChanged();
                        }
                        if (((BaseSearchActivity) activity).suggestionList != null
                                && ((BaseSearchActivity) activity).suggestionList.getVisibility() == View.VISIBLE) {
                            ((BaseSearchActivity) activity).suggestionList.setVisibility(View.GONE);
                        }
                        // Suggestions and loading are hidden so that only the history panel is
                        // visible.
                        if (activity.loadingView.getVisibility() == View.VISIBLE) {
                            activity.loadingView.setVisibility(View.GONE);
                        }
                        if (((BaseSearchActivity) activity).emptyView.getVisibility() == View.GONE) {
                            ((BaseSearchActivity) activity).emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // When the stored history is empty, nothing changes and the event is left
                // unconsumed.
                break;
        }
        return false;
    }
}
