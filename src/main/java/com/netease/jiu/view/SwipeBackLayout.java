/*
 * Frame layout that wraps an activity's content and finishes the activity on a rightward swipe.
 * attachToActivity must run first: it moves the decor view's first child inside this layout.
 * onInterceptTouchEvent claims a gesture once it moves right by more than the touch slop and up or
 * down by less. It does not claim it while sSwipeLocked is set, or when the touch is over a
 * ViewPager that is past page 0. onTouchEvent then tracks the velocity and, on release, finishes
 * the activity if the swipe was fast enough or went far enough.
 */
package com.netease.jiu.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SwipeBackLayout extends FrameLayout
{

    // ---------- 常量定义
    private static final float SWIPE_MIN_VELOCITY = 1.0f;

    // ---------- 私有成员变量
    private Activity activity;

    /**
     * Filled by onLayout with every ViewPager found in this layout's subtree.
     */
    private List<ViewPager> viewPagers = new LinkedList<ViewPager>();

    /**
     * The smallest horizontal travel, in pixels, that counts as a swipe, taken from the device's
     * ViewConfiguration.
     */
    private int touchSlop;
    
    private int maxFlingVelocity;

    private VelocityTracker velocityTracker;

    /**
     * Screen coordinates of the last down event, used both to decide interception and for the
     * release distance.
     */
    private int downRawX, downRawY;

    private int pointerId;

    /**
     * Static, so it is shared by every instance and reset to false by each constructor.
     */
    public static boolean sSwiping = false;

    /**
     * When true, no instance intercepts a swipe; it is static, so any new layout resets it to
     * false.
     */
    public static boolean sSwipeLocked = false;

    private int layoutWidth;

    /**
     * Horizontal velocity from the latest move event, in pixels per millisecond, checked on
     * release.
     */
    float xVelocity = 0.0f;

    // ---------- 构造函数
    public SwipeBackLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        sSwiping = false;
        sSwipeLocked = false;
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        vc = ViewConfiguration.get(context);
        maxFlingVelocity = ViewConfiguration.getMaximumFlingVelocity();
    }

    /**
     * Returns the first listed pager whose on-screen bounds hold the event's raw point, or null
     * for an empty list.
     */
    private ViewPager findPagerAt(List<ViewPager> pagers, MotionEvent e)
    {
        if (pagers == null || pagers.size() == 0)
        {
            return null;
        }
        Rect r = new Rect();
        int[] loc = new int[2];
        for (ViewPager pager : pagers)
        {
            pager.getLocationOnScreen(loc);
            // Both the bounds and the point use screen coordinates, so pagers anywhere in the
            // hierarchy compare correctly.
            r.set(loc[0], loc[1], loc[0] + pager.getWidth(), loc[1] + pager.getHeight());
            if (r.contains((int)e.getRawX(), (int)e.getRawY()))
            {
                return pager;
            }
        }
        return null;
    }

    private void releaseVelocityTracker()
    {
        if (null != velocityTracker)
        {
            // Recycling returns the tracker to the pool; nulling it makes trackVelocity obtain a
            // fresh one for the next gesture.
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Adds the event to the velocity tracker, creating the tracker if needed.
     * 
     * @param event
     */
    private void trackVelocity(MotionEvent event)
    {
        if (null == velocityTracker)
        {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    /**
     * Searches depth-first. It does not descend into a ViewPager, so views nested inside a pager
     * are never added.
     */
    private void collectViewPagers(List<ViewPager> pagers, ViewGroup g)
    {
        int count = g.getChildCount();
        for (int i = 0; i < count; i++)
        {
            View child = g.getChildAt(i);
            if (child instanceof ViewPager)
            {
                pagers.add((ViewPager)child);
            }
            else if (child instanceof ViewGroup)
            {
                collectViewPagers(pagers, (ViewGroup)child);
            }
        }
    }

    // ---------- 公有函数
    public void attachToActivity(Activity activity)
    {
        this.activity = activity;

        // 取出原始 Activity 的 window background
        TypedArray windowBackground = activity.getTheme().obtainStyledAttributes(new int[] { android.R.attr.windowBackground
        });
        // A theme without a window background yields resource id 0.
        int windowBackgroundId = windowBackground.getResourceId(0, 0);
        windowBackground.recycle();

        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        ViewGroup decorChild = (ViewGroup) decorView.getChildAt(0);

        // The moved content takes on the theme's window background, so it keeps that background
        // inside this layout.
        decorChild.setBackgroundResource(windowBackgroundId);
        // A view can have only one parent, so the content must leave the decor view before it is
        // added here.
        decorView.removeView(decorChild);
        addView(decorChild);
        // This layout replaces the content as the decor's child, so it must not already have a
        // parent.
        decorView.addView(this);
    }

    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        ViewPager pager = findPagerAt(viewPagers, event);
        if (null != pager)
        {
            // Only on the first page can a rightward drag mean going back; on later pages the
            // pager itself gets the drag.
            if (pager.getCurrentItem() == 0)
            {
                switch (event.getAction())
                {
                case MotionEvent.ACTION_DOWN:
                    downRawX = (int) event.getRawX();
                    downRawY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int dx = (int) event.getRawX() - downRawX;
                    int dy = (int) event.getRawY() - downRawY;
                    // With a touch slop of 16, a move of dx 20 and dy 5 is claimed, but dx 20 and
                    // dy 18 is not. Claiming sends the rest of the gesture to onTouchEvent.
                    if (dx > touchSlop && Math.abs(dy) < touchSlop && !sSwipeLocked)
                    {
                        return true;
                    }
                    break;
                default:
                    break;
                }
                return super.onInterceptTouchEvent(event);
            }
            else
            {
                return super.onInterceptTouchEvent(event);
            }
        }
        else
        {
            switch (event.getAction())
            {
            case MotionEvent.ACTION_DOWN:
                downRawX = (int) event.getRawX();
                downRawY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) event.getRawX() - downRawX;
                int dy = (int) event.getRawY() - downRawY;
                if (dx > touchSlop && Math.abs(dy) < touchSlop && !sSwipeLocked)
                {
                    return true;
                }
                break;
            default:
                break;
            }
            return super.onInterceptTouchEvent(event);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);
        if (changed)
        {
            // Width and the pager list are refreshed only when the layout bounds change.
            layoutWidth = this.getWidth();
            collectViewPagers(viewPagers, this);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        switch (event.getAction())
        {
        case MotionEvent.ACTION_DOWN:
            trackVelocity(event);

            pointerId = event.getPointerId(0);

            break;
        case MotionEvent.ACTION_MOVE:
            // A claimed gesture reaches onTouchEvent starting with a move rather than a down, so
            // the pointer id is taken here when no tracker exists yet.
            if (null == velocityTracker)
            {
                pointerId = event.getPointerId(0);
            }
            trackVelocity(event);

            if (null != velocityTracker)
            {
                // Units of 1 give the velocity in pixels per millisecond.
                velocityTracker.computeCurrentVelocity(1, maxFlingVelocity);
                xVelocity = velocityTracker.getXVelocity(pointerId);
            }

            break;
        case MotionEvent.ACTION_UP:
            releaseVelocityTracker();

            // Finishes on a release faster than 1 pixel per millisecond, or after moving right
            // more than a third of the width, for example 400 > 1080 / 3 = 360.
            if (xVelocity > SWIPE_MIN_VELOCITY || event.getRawX() - downRawX > layoutWidth / 3)
            {
                activity.finish();
            }
            break;
        }

        // Always consumes the event, so a gesture that reaches this layout goes no further.
        return true;
    }
}
