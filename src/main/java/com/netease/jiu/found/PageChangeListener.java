/*
 * Responds when the ViewPager selects a page. It shows the top bar if the newly selected list is
 * scrolled to its top, sets the selected tab label to 18 and the other to 17, slides the underline
 * cursor between tabOneX and tabTwoX, and records the page in currentTab. Selecting the followed
 * page also sets "first_loadfrag" to 1, which turns on FoundAttentionFragment's toasts, and hides
 * the new-shares dot.
 */
package com.netease.jiu.found;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.netease.jiu.util.UserPrefs;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
    final FoundHomeFragment fragment;

    public PageChangeListener(FoundHomeFragment target) {
        fragment = target;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /** 当前页面 */
    @Override
    public void onPageSelected(int arg0) {

        Animation animation = null;
        switch (arg0) {
        case 0:
            // 广场列表在顶部时，显示顶部栏
            if(fragment.squareFragment.getListView().getFirstVisiblePosition() == 0) {
                // onLoadMore slides the top bar back in only when it is currently hidden.
                fragment.onLoadMore();
            }
            
            // currentTab still holds the previous page here, so the cursor animation is built only
            // when moving from the other tab.
            if (fragment.currentTab == 1) {
                animation = new TranslateAnimation(fragment.tabTwoX, fragment.tabOneX, 0, 0);
                fragment.attentionTab.setTextSize(17);
            }
            fragment.squareTab.setTextSize(18);
            break;
        case 1:
            // 关注列表在顶部时，显示顶部栏
            if(fragment.attentionFragment.getListView().getFirstVisiblePosition() == 0) {
                fragment.onLoadMore();
            }
            
            UserPrefs.saveInt(fragment.activity, "first_loadfrag", 1);
            
            if (fragment.currentTab == 0) {
                animation = new TranslateAnimation(fragment.tabOneX, fragment.tabTwoX, 0, 0);
                fragment.squareTab.setTextSize(17);
                if(fragment.attentionDot.getVisibility() == View.VISIBLE) {
                    fragment.attentionDot.setVisibility(View.GONE);
                }
            }
            fragment.attentionTab.setTextSize(18);
            break;
        }

        // This is updated after the switch so the checks above compare against the previous page.
        fragment.currentTab = arg0;
        animation.setFillAfter(true);// 图片停在动画结束位置
        animation.setDuration(300); //动画时间
        fragment.bottomLine.startAnimation(animation);
    }
}
