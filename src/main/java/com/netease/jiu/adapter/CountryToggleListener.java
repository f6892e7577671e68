/*
 * Toggles one country row's region panel open or shut on tap and swaps its arrow icon. It records
 * the row's position in the adapter's expandedPositions list so the adapter's getView restores the
 * same visibility when it rebuilds that row.
 */
package com.netease.jiu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.netease.jiu.R;

class CountryToggleListener implements View.OnClickListener {
	final SearchRedFilterCountryAdapter adapter;

	private final LinearLayout subLayout;

	private final ImageView arrow;

	private final int position;

	CountryToggleListener(final SearchRedFilterCountryAdapter adapter,
			final LinearLayout subLayout, final ImageView arrow,
			final int position) {
		this.adapter = adapter;
		this.subLayout = subLayout;
		this.arrow = arrow;
		this.position = position;
	}

	@Override
	public void onClick(final View v) {
		if (subLayout.getVisibility() == View.GONE) {
			subLayout.setVisibility(View.VISIBLE);
			arrow.setImageResource(R.drawable.arrow_up);
			adapter.expandedPositions.add(position);
		} else {
			subLayout.setVisibility(View.GONE);
			arrow.setImageResource(R.drawable.arrow_down);
			// The Integer cast selects List.remove(Object), which deletes the stored position
			// value rather than the element at that index.
			adapter.expandedPositions.remove((Integer) position);
		}
	}
}
