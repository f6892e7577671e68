/*
 * Gives rows built by subclasses through createItemView a one-time slide-up and fade-in entrance.
 * The position bookkeeping, size and interpolator fields it uses are inherited from
 * ListBaseAdapter.
 */
package com.netease.jiu.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import java.util.List;

@SuppressLint("NewApi")
public abstract class FadeInAdapter extends ListBaseAdapter {
	
	public FadeInAdapter(Context context, List<? extends Object> objects) {
		super(context, objects);
	}
	

	@Override
	protected View getView2(int position, View convertView, ViewGroup parent) {
		currentView = createItemView(position, convertView, parent);
		// Rows 0 to 2 never animate. A later row animates only once, and only when it lies past
		// the furthest row animated so far, so scrolling back shows rows without motion.
		if (position > 2 && currentView != null) {
			boolean animated = animatedPositions.get(position);
			if (!animated) {
				if (position > lastAnimatedPosition) {
					lastAnimatedPosition = position;
					// The row starts half its height lower and eases back to 0 with alpha 1 over
					// 500 ms.
					currentView.setTranslationY(height / 2);
					currentView.setPivotX(width / 2);
					currentView.setPivotY(height / 2);
					currentView.animate().rotation(0).translationX(0f).translationY(0).setDuration(500).alpha(1f)
							.setInterpolator(interpolator).start();
					animatedPositions.put(position, true);
				}
			}
		}
		return currentView;
	}
	
	@Override
	protected void initInterpolator() {
		interpolator = new DecelerateInterpolator();
	}

	protected abstract View createItemView(int position, View convertView, ViewGroup parent);
}
