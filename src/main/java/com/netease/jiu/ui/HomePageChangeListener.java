/*
 * Keeps HomeActivity's page dots and topic title in step with a ViewPager: each selection updates
 * the dots and shows the title at that index, and scroll callbacks do nothing.
 */
package com.netease.jiu.ui;

import android.support.v4.view.ViewPager;

import java.util.List;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {

    final HomeActivity activity;
    private final List<String>titles;

    HomePageChangeListener(final HomeActivity activity, final List<String>titles) {
        this.activity = activity;
        this.titles = titles;
    }

    @Override
    public void onPageSelected(final int index){
        activity.updateDots(index);
        // Needs a title for every page; an index past the end of the list throws
        // IndexOutOfBoundsException.
        activity.topicNameView.setText(titles.get(index));
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset,
                               final int positionOffsetPixels){}

    @Override
    public void onPageScrollStateChanged(final int state){}

}
