/*
 * Turns each animator tick into a negative top margin on the view, sliding it up out of place or
 * down into place. Example: from 0 to 120 at value 50, the fraction is 0.5, the evaluator gives
 * 60, and the margin becomes -60. Setting the params again and requesting layout makes the parent
 * lay out the view at the new offset.
 */
package com.netease.jiu.found;

import android.view.View;
import android.widget.LinearLayout;

class SlideUpdateListener implements com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener {
    final FoundHomeFragment fragment;
    private final View view;
    private final int fromValue, toValue;
    private com.nineoldandroids.animation.IntEvaluator evaluator;

    SlideUpdateListener(FoundHomeFragment target, final View target_view, int from, int to) {
        fragment = target;
        view = target_view;
        fromValue = from;
        toValue = to;
        evaluator = new com.nineoldandroids.animation.IntEvaluator();
    }

    @Override  
    public void onAnimationUpdate(com.nineoldandroids.animation.ValueAnimator animator) {  
        // The animator runs from 1 to 100, so dividing by 100 gives a fraction from 0.01 to 1.
        float fraction = ((Integer)animator.getAnimatedValue()).intValue() / 100f;  
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();  
        params.topMargin = -evaluator.evaluate(fraction, fromValue, toValue);  
        view.setLayoutParams(params);  
        view.requestLayout();  
    }  
}
