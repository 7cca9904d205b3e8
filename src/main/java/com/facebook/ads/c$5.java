package com.facebook.ads;

import android.view.animation.Animation;

/**
 * Clears c's expanded flag once the collapse ends, so the next touch expands the view again
 * instead of opening content.
 */
final class c$5 implements Animation.AnimationListener {

    final c a;

    c$5(c adChoicesView) {
        this.a = adChoicesView;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.a.c = false;
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {}

    @Override
    public final void onAnimationStart(Animation animation) {}
}
