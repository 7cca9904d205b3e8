/*
 * Copies each frame of the integer fade animator into the list's highlight alpha. The cast needs
 * Integer values, which ofInt produces.
 */
package com.opera.android.custom_views;

import android.animation.ValueAnimator;

final class AnimatingListView$3 implements ValueAnimator.AnimatorUpdateListener {
    final AnimatingListView listView;

    AnimatingListView$3(AnimatingListView listView) {
        super();
        this.listView = listView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator va) {
        listView.setHighlightAlpha((int) va.getAnimatedValue());
    }
}
