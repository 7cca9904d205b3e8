/*
 * Drives the data savings circle during the animation that updateDataSavings starts. Each frame
 * sets progress to the animated fraction times the target, so a fraction of 0.5 with a target of
 * 0.4 gives 0.2.
 */
package com.opera.android;

import android.animation.ValueAnimator;

import com.opera.android.custom_views.DataSavingsCircle;

final class OperaMenu$3 implements ValueAnimator.AnimatorUpdateListener
{
    final  OperaMenu menu;
    final  DataSavingsCircle circle;
    final  float targetProgress;
    
    OperaMenu$3(final OperaMenu menu, final DataSavingsCircle circle, final float targetProgress) {
        this.menu = menu;
        this.circle = circle;
        this.targetProgress = targetProgress;
    }
    
    @Override
    public final void onAnimationUpdate(final ValueAnimator animator) {
        this.circle.setProgress(animator.getAnimatedFraction() * this.targetProgress);
    }
}
