/*
 * On a tap, stores the subtype id as the adapter's selection and returns it together with the
 * parent wine type. For example, wineId 2 and subtype id 9 give &winetypeId=2&subtypeId=9, which
 * is passed to the activity's returnResult.
 */
package com.netease.jiu.adapter;

import android.view.View;

import com.netease.jiu.data.SearchRedSubType;

class SubTypeClickListener implements View.OnClickListener {
    final SearchRedFilterTypeAdapter adapter;

    private final SearchRedSubType subType;

    private final Integer wineId;

    SubTypeClickListener(final SearchRedFilterTypeAdapter adapter,
                         final SearchRedSubType subType, final Integer wineId) {
        this.adapter = adapter;
        this.subType = subType;
        this.wineId = wineId;
    }

    @Override
    public void onClick(final View v) {
        adapter.selectedId = String.valueOf(subType.id);
        final StringBuilder sb = new StringBuilder();
        sb.append("&winetypeId=").append(wineId);
        sb.append("&subtypeId=").append(adapter.selectedId);
        adapter.activity.returnResult(sb.toString());
    }
}
