/*
 * Hands a fixed list of fragments to a pager, one page per fragment, position for position.
 */
package com.netease.jiu.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of the found screen: one fragment each, in list order.
 */
public class FoundPagerAdapter extends FragmentPagerAdapter {

	/**
	 * The caller's list object itself is kept, so the pages follow that list's current order and
	 * size.
	 */
	private List<Fragment> fragments;

	public FoundPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
		super(fragmentManager);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// A position outside the list throws IndexOutOfBoundsException.
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
