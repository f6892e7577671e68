package com.netease.jiu.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.BaseAdapter;

import com.netease.jiu.util.CommonUtils;

import java.util.List;

/**
 * A list adapter whose rows can animate in: getView hands the row to getView2, which sees the
 * screen size, the row being shown and the positions already animated.
 */
public abstract class ListBaseAdapter extends BaseAdapter {

	protected View currentView;
	protected SparseBooleanArray animatedPositions = new SparseBooleanArray();
	/**
	 * -1 means no row has animated yet.
	 */
	protected int lastAnimatedPosition = -1;
	protected int width;
	protected int height;
	protected Interpolator interpolator;

	public ListBaseAdapter(Context context, List<? extends Object> objects) {
		// size[0] is the width, size[1] the height.
		int[] size = CommonUtils.getScreenSize(context);
		width = size[0];
		height = size[1];
		// This is called from the base constructor, before the subclass's own field initializers
		// run.
		initInterpolator();
	}

	protected abstract void initInterpolator();

	protected abstract View getView2(int position, View convertView, ViewGroup parent);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every row goes through getView2, so subclasses implement that instead of getView.
		return getView2(position, convertView, parent);
	}
}
