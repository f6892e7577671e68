/*
 * Builds every grid cell afresh on each getView call and never reuses convertView. Each cell is a
 * square FrameLayout a third of the screen wide, holding the photo that the activity's imageLoader
 * loads from its file path and a check box in the top-right corner. A tap on the cell toggles its
 * position in selectedIndexes and refreshes the count label. getSelectedItems maps those positions
 * back to paths in the order they were ticked.
 */
package com.netease.jiu.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.netease.jiu.R;
import com.netease.jiu.util.CommonUtils;

import java.util.ArrayList;

/**
 * Gallery photos in a grid, three per screen width, each with a check box. Selected positions are
 * kept in the activity's selectedIndexes, in the order they were ticked.
 */
class PhotoGridAdapter extends BaseAdapter {

	private final Context context;
	final MultiPhotoSelectActivity activity;
	private final ArrayList<String> paths;

	PhotoGridAdapter(Context context, MultiPhotoSelectActivity activity, ArrayList<String> paths) {
		this.context = context;
		this.activity = activity;
		this.paths = paths;
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the path.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// For example, a screen 1080 pixels wide gives 360-pixel cells; integer division drops any
		// remainder.
		int size = CommonUtils.getScreenWidth(context) / 3;
		FrameLayout cell = new FrameLayout(context);
		cell.setLayoutParams(new AbsListView.LayoutParams(size, size));
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		cell.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		final CheckBox checkBox = new CheckBox(context);
		// The box takes no clicks, so taps reach the cell's listener, and that one handler keeps
		// the box and the list in step.
		checkBox.setClickable(false);
		// The ticked state comes from selectedIndexes because cells are rebuilt on every scroll.
		checkBox.setChecked(activity.selectedIndexes.contains(position));
		cell.addView(checkBox, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		activity.imageLoader.displayImage("file://" + paths.get(position), imageView, activity.displayOptions);
		cell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap toggles the photo; the count may pass maxSelect, which confirm refuses.
				if (activity.selectedIndexes.contains(position)) {
					// Integer.valueOf makes this remove(Object) rather than remove(int). With [5,
					// 2], removing by index 2 would throw, but this removes the value 2.
					activity.selectedIndexes.remove(Integer.valueOf(position));
					checkBox.setChecked(false);
				} else {
					activity.selectedIndexes.add(position);
					checkBox.setChecked(true);
				}
				activity.selectedCountView.setText(activity.getString(R.string.album_sels,
						getSelectedCount() + "", activity.maxSelect + ""));
			}
		});
		return cell;
	}

	int getSelectedCount() {
		return activity.selectedIndexes.size();
	}

	ArrayList<String> getSelectedItems() {
		ArrayList<String> items = new ArrayList<String>();
		for (int i = 0; i < activity.selectedIndexes.size(); i++) {
			// The order follows selectedIndexes, so ticking 4 and then 1 gives the paths at 4 and
			// 1, in that order.
			items.add(paths.get(activity.selectedIndexes.get(i)));
		}
		return items;
	}
}
