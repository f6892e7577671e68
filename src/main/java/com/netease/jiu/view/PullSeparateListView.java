/*
 * Spreads the visible rows apart while the finger drags, then animates them back on release;
 * pulling has to be switched on with pullTopEnabled or pullBottomEnabled. dispatchTouchEvent
 * drives the whole effect. ACTION_DOWN records the touched row and may shrink it, ACTION_MOVE
 * passes the drag to handlePullDown or handlePullUp, and ACTION_UP or ACTION_CANCEL restores scale
 * and translation. While a pull consumes a move, ListView does not get the event, so the list does
 * not scroll at the same time.
 */
package com.netease.jiu.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListView;

import com.nineoldandroids.view.ViewPropertyAnimator;

//下拉分离效果, 如果要使用需要手动开启pull效果
public class PullSeparateListView extends ListView {
    private float startY;
    private float lastY;
    /**
     * This is checked before pullBottomEnabled on each move, so only the top pull runs when both
     * are set. Both start false.
     */
    boolean pullTopEnabled;
    boolean pullBottomEnabled;
    /**
     * This is set once the drag passes the touch slop. On release it makes dispatchTouchEvent
     * return before ListView sees the up event.
     */
    private boolean hasDragged;
    private float dragDistance;
    private int touchSlop;
    private boolean isDragging = false;
    int touchedPosition;
    int touchedChildIndex;
    private View pressedView;
    AbsListView.OnScrollListener scrollListener;
    /**
     * The superclass gets this listener in init. setOnScrollListener keeps caller listeners in
     * scrollListener and does not replace this one.
     */
    private AbsListView.OnScrollListener internalScrollListener = new PullSeparateScrollListener(this);
    private boolean inverted;
    private boolean pressEffectEnabled;

    public PullSeparateListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public PullSeparateListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inverted = false;
        // Only this constructor turns the press effect on; the three-argument one leaves it false.
        pressEffectEnabled = true;
        init();
    }

    private void init() {
        setDivider(null);

        // 透明的selector
        setSelector(new BitmapDrawable());

        ViewConfiguration vc = ViewConfiguration.get(getContext());
        touchSlop = vc.getScaledTouchSlop();
        super.setOnScrollListener(internalScrollListener);
    }

    private void animatePressedChild(int position) {
        pressedView = getChildAt(position);
        if (pressedView != null) {
            ViewPropertyAnimator.animate(pressedView).scaleX(0.98f).scaleY(0.9f)
                    .setDuration(50)
                    .setInterpolator(new AccelerateInterpolator());
        }
    }

    /**
     * Pushes the rows downward, with the drag capped at 200 px by moving startY. Example: at y =
     * 500 with startY = 250 the drag is 250, so startY becomes 300 and nothing moves in that
     * frame. Each child moves a quarter of its index times the drag, so a 100 px drag moves child
     * 3 by 75 px. Unless inverted, children below the touched one share its index (at least 1) and
     * move as a block. Returning true keeps the event from ListView.
     */
    private boolean handlePullDown(float y) {
        if (dragDistance > touchSlop) {
            hasDragged = true;
        }
        isDragging = true;
        if (dragDistance > 200) {
            startY = y - 200;
        } else if (dragDistance < 0) {
            // Moving back above the start point clamps the drag to zero and ends the pull.
            dragDistance = 0;
            isDragging = false;
        }
        if (dragDistance <= 200) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int index = !inverted && i > touchedChildIndex ? Math.max(1, touchedChildIndex) : i;
                float distance = (float) index * dragDistance;
                child.setTranslationY(distance * 0.25f);
            }
            if (dragDistance != 0 && y - lastY < 0)
                return true;
        }
        return dragDistance != 0;
    }

    private void resetChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewPropertyAnimator.animate(child).translationY(0f).setDuration(300).setInterpolator(new AccelerateInterpolator());
        }
    }

    /**
     * Mirrors handlePullDown for negative drags. The bottom child gets index 0 and the top child
     * gets count - 1, so with five children a -80 px drag lifts the top child 80 px. It returns
     * false only when the drag is zero.
     */
    private boolean handlePullUp(float y) {
        if (Math.abs(dragDistance) > touchSlop) {
            hasDragged = true;
        }
        isDragging = true;
        if (Math.abs(dragDistance) > 200) {
            startY = y + 200;
        } else if (dragDistance > 0) {
            dragDistance = 0;
            isDragging = false;
        }
        if (Math.abs(dragDistance) <= 200) {
            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                int index = count - i - 1;
                if (!inverted && i < touchedChildIndex) {
                    index = Math.max(1, count - touchedChildIndex - 1);
                }
                float distance = (float) index * dragDistance;
                child.setTranslationY(distance * 0.25f);
            }
            if (dragDistance != 0 && y - lastY > 0)
                return true;
            else if (dragDistance == 0)
                return false;
            else
                return true;
        }
        return true;
    }

    /**
     * The shrink is undone over 300 ms after a drag and over 100 ms after a plain tap.
     */
    private void animateReleasePressedChild() {
        if (pressEffectEnabled && pressedView != null) {
            ViewPropertyAnimator.animate(pressedView).scaleX(1f).scaleY(1f)
                    .setDuration(isDragging ? 300 : 100)
                    .setInterpolator(new AccelerateInterpolator());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchedPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                touchedChildIndex = touchedPosition - getFirstVisiblePosition();
                if (pressEffectEnabled) {
                    animatePressedChild(touchedChildIndex);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                lastY = 0;
                animateReleasePressedChild();
                if (isDragging) {
                    isDragging = false;
                    resetChildren();
                    // After a real drag the release returns before super, so ListView never
                    // receives it.
                    if (hasDragged) {
                        hasDragged = false;
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The first move of a pull anchors startY at the current finger position, so the
                // drag is measured from here and not from ACTION_DOWN.
                if (!isDragging) {
                    startY = y;
                }
                dragDistance = y - startY;
                // 正在拉动时不再交给ListView处理
                if (pullTopEnabled) {
                    if (handlePullDown(y)) {
                        return false;
                    }
                } else if (pullBottomEnabled) {
                    if (handlePullUp(y)) {
                        return false;
                    }
                } else {
                    // With neither pull enabled, a move only updates lastY and passes to ListView
                    // unchanged.
                    lastY = y;
                    break;
                }
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        this.scrollListener = l;
    }
}
