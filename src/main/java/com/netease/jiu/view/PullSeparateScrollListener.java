/*
 * Scroll listener for PullSeparateListView. It first forwards every event to the list's own
 * scrollListener, if one is set, and then recomputes whether a pull at the top or bottom edge is
 * allowed. It writes pullTopEnabled, pullBottomEnabled and touchedChildIndex on the list.
 */
package com.netease.jiu.view;

import android.view.View;
import android.widget.AbsListView;

/**
 * 滚动监听器
 */ 
class PullSeparateScrollListener implements AbsListView.OnScrollListener {

	final PullSeparateListView listView;

	PullSeparateScrollListener(PullSeparateListView listView) {
		this.listView = listView;
	}

	
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		
		if(listView.scrollListener != null){
    		listView.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    	}
		
		//下拉  刷新第一个可见顶部位子，部分显示
		if (firstVisibleItem == 0) {
			View firstVisibleItemView = listView.getChildAt(firstVisibleItem);
			if (firstVisibleItemView != null && firstVisibleItemView.getTop() + listView.getPaddingTop() >= 0) {
				listView.touchedChildIndex = listView.touchedPosition;
				listView.pullTopEnabled = true;
			} else {
				listView.pullTopEnabled = false;
			}
		} else {
			listView.pullTopEnabled = false;
		}

		//上拉
		if (firstVisibleItem + visibleItemCount == listView.getCount()) {
			View lastVisibleItemView = listView.getChildAt(visibleItemCount - 1);
			if (lastVisibleItemView != null && lastVisibleItemView.getBottom() + listView.getPaddingBottom() <= listView.getHeight() && listView.getCount()> listView.getChildCount()) {
				listView.touchedChildIndex = listView.touchedPosition - firstVisibleItem;
				listView.pullBottomEnabled = true;
			} else {
				listView.pullBottomEnabled = false;
			}
		} else {
			listView.pullBottomEnabled = false;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	    
		if(listView.scrollListener != null){
    		listView.scrollListener.onScrollStateChanged(view, scrollState);
    	}
	}
}
