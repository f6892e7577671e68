/*
 * A Gallery whose fling moves exactly one item. onFling turns the swipe direction into a left or
 * right D-pad key press instead of a momentum scroll.
 */
package com.netease.jiu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class GuideGallery extends Gallery {

    public GuideGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuideGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    private boolean isFlingLeft(MotionEvent e1, MotionEvent e2){
        System.out.println( this.getSelectedItemPosition());
        // This is true when the finger ended to the right of where it started. That swipe maps to
        // DPAD_LEFT, which moves to the previous item.
        return (e2.getX() > e1.getX());
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        // 用方向键事件代替惯性滑动，每次只切换一项
        int keyCode = isFlingLeft(e1, e2) ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
        onKeyDown(keyCode, null);

        // The fling is always reported as handled, so Gallery's own momentum scroll never runs.
        return true;
    }

}
