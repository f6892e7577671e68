/*
 * Feeds the activity's history list, reached through the owning SearchBoxTouchListener, into the
 * history ListView as plain black text rows. Item ids are simply the positions.
 */
package com.netease.jiu.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class HistoryAdapter extends BaseAdapter {

    final SearchBoxTouchListener parent;

    HistoryAdapter(SearchBoxTouchListener parent) {
        this.parent = parent;
    }

    @Override
    public int getCount() {
        return ((BaseSearchActivity) parent.activity).history.size();
    }

    @Override
    public Object getItem(int position) {
        return ((BaseSearchActivity) parent.activity).history.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused; the parent argument
        // shadows the field, so this.parent is needed to reach the listener.
        TextView view = (TextView) ((BaseSearchActivity) this.parent.activity).inflater.inflate(
                android.R.layout.simple_expandable_list_item_1, parent, false);
        view.setText((CharSequence) ((BaseSearchActivity) this.parent.activity).history.get(position));
        // Black text at size 15 matches the suggestion rows built by SuggestionAdapter.
        view.setTextColor(Color.parseColor("black"));
        view.setTextSize(15);
        return view;
    }
}
