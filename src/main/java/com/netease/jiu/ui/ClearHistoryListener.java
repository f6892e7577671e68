/*
 * Clears the stored search history when its view is clicked by writing an empty string under
 * search_history. It then hides the suggestion list and the history panel and shows the loading
 * view again. It reaches the shared views through the SearchBoxTouchListener that created it,
 * which also supplies the preferences.
 */
package com.netease.jiu.ui;

import android.content.SharedPreferences;
import android.view.View;

class ClearHistoryListener implements View.OnClickListener {

    final SearchBoxTouchListener parent;
    private final SharedPreferences preferences;

    ClearHistoryListener(SearchBoxTouchListener parent, SharedPreferences preferences) {
        this.parent = parent;
        this.preferences = preferences;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences.Editor ed = preferences.edit(); //获取编辑器
        // An empty string is what SearchBoxTouchListener treats as no history, so the panel is not
        // shown again on the next touch.
        ed.putString("search_history", "");
        // commit writes synchronously, so the cleared value is stored before the views change.
        ed.commit();
        if (((BaseSearchActivity) parent.activity).suggestionList != null
                && ((BaseSearchActivity) parent.activity).suggestionList.getVisibility() == View.VISIBLE) {
            ((BaseSearchActivity) parent.activity).suggestionList.setVisibility(View.GONE);
        }
        // emptyView is created lazily the first time history is shown, so it may still be null
        // here.
        if (((BaseSearchActivity) parent.activity).emptyView != null) {

            if (((BaseSearchActivity) parent.activity).emptyView.getVisibility() == View.VISIBLE) {
                ((BaseSearchActivity) parent.activity).emptyView.setVisibility(View.GONE);
            }
        }
        if (parent.activity.loadingView.getVisibility() == View.GONE) {
            parent.activity.loadingView.setVisibility(View.VISIBLE);
        }
    }
}
