/*
 * ViewPager whose swiping can be switched off. While scrollLocked is true, both touch hooks return
 * false, so the pager neither claims nor handles touches and they go to its children or its
 * parents. setCurrentItem still changes pages, because those overrides only call the base class.
 */
package com.netease.jiu.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class UnscrollViewPager extends ViewPager
{

    // ---------- 私有成员变量
    private boolean scrollLocked = false;

    // ---------- 构造函数
    public UnscrollViewPager(Context context)
    {
        super(context);
    }

    public UnscrollViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    // ---------- 公有函数

    public void setScrollLocked(boolean locked)
    {
        scrollLocked = locked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        // Returning false here never claims the gesture, so children receive all touches while
        // locked.
        return scrollLocked ? false : super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        return scrollLocked ? false : super.onTouchEvent(event);
    }

    @Override
    public void scrollTo(int x, int y)
    {
        super.scrollTo(x, y);
    }

    @Override
    public void setCurrentItem(int item)
    {
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll)
    {
        super.setCurrentItem(item, smoothScroll);
    }
}
