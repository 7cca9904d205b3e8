/*
 * Copies each frame of the float shift animator into the list's shift offset, which repaints the
 * list. The cast expects ofFloat values.
 */
package com.opera.android.custom_views;

import android.animation.ValueAnimator;

final class AnimatingListView$5 implements ValueAnimator.AnimatorUpdateListener {
    final AnimatingListView listView;

    AnimatingListView$5(AnimatingListView listView) {
        super();
        this.listView = listView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator va) {
        listView.setShiftOffset((float) va.getAnimatedValue());
    }
}
