/*
 * Holds the four views of a money row. They are found once on inflation and reused when
 * MoneyAdapter recycles the row.
 */
package com.netease.jiu.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MoneyViewHolder {
    final MoneyAdapter adapter;
    ImageView icon;
    TextView typeLabel;
    TextView dateText;
    TextView moneyText;

    MoneyViewHolder(MoneyAdapter adapter) {
        this.adapter = adapter;
    }
}
