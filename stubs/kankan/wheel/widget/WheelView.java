// Stand-in for the Android-wheel library's kankan.wheel.widget.WheelView (not served).
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * A vertical picker showing the items around the current one. A drag moves the current item by
 * one row per row height dragged; the scrolling listeners hear when a drag starts and ends.
 */
public class WheelView extends LinearLayout {
	private static final int VISIBLE_ITEMS = 5;
	private ArrayWheelAdapter<?> adapter;
	private int currentItem;
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private float downY;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setViewAdapter(ArrayWheelAdapter<?> viewAdapter) {
		adapter = viewAdapter;
		showItems();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		if (adapter == null || index < 0 || index >= adapter.getItemsCount()) {
			return;
		}
		currentItem = index;
		showItems();
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private void showItems() {
		removeAllViews();
		int first = currentItem - VISIBLE_ITEMS / 2;
		for (int i = first; i < first + VISIBLE_ITEMS; i++) {
			if (i >= 0 && i < adapter.getItemsCount()) {
				addView(adapter.getItem(i, null, this));
			}
		}
	}

	/**
	 * Unlike Android-wheel's WheelView, which scrolls smoothly and flings, this stub jumps to the
	 * new item only when the finger lifts.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingStarted(this);
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			int rowHeight = getChildCount() > 0 ? Math.max(1, getChildAt(0).getHeight()) : 1;
			int index = currentItem + Math.round((downY - event.getY()) / rowHeight);
			setCurrentItem(Math.max(0, Math.min(adapter.getItemsCount() - 1, index)));
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingFinished(this);
			}
		}
		return true;
	}
}
