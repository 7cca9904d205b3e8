/*
 * Returns the owning BlinkingIconView to rest when its animation ends or is cancelled: the
 * animator reference is cleared, all circle scales and alphas are zeroed, view scale goes back to
 * 1 and a redraw is requested.
 */
package com.opera.android.bar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class BlinkingIconView$1 extends AnimatorListenerAdapter {

    final BlinkingIconView paramBar;

    public BlinkingIconView$1(BlinkingIconView paramBar) {
        this.paramBar = paramBar;
    }

    /**
     * Zero scales and alphas make onDraw paint both circles with radius 0 and full transparency,
     * so only the icon shows.
     */
    private void resetAnimation() {
        paramBar.animator = null;
        paramBar.fillScale = 0.0F;
        paramBar.fillAlpha = 0.0F;
        paramBar.strokeScale = 0.0F;
        paramBar.strokeAlpha = 0.0F;
        paramBar.setScaleX(1.0F);
        paramBar.setScaleY(1.0F);
        paramBar.invalidate();
    }

    @Override
    public final void onAnimationCancel(Animator paramAnimator) {
        super.onAnimationCancel(paramAnimator);
        resetAnimation();
    }

    @Override
    public final void onAnimationEnd(Animator paramAnimator) {
        super.onAnimationEnd(paramAnimator);
        resetAnimation();
    }
}
