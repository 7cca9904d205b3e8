/*
 * Animation listener for the closed-tabs button's blink: when the blink starts, it cancels itself
 * if the button is not visible at that moment; the end and repeat callbacks do nothing.
 */
package com.opera.android;

import android.view.View;
import android.view.animation.Animation;

public final class TabBar$1 implements Animation.AnimationListener {
    final View button;
    final TabBar tabBar;

    TabBar$1(TabBar tabBar, View view) {
        this.tabBar = tabBar;
        this.button = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        if (this.button.getVisibility() != View.VISIBLE) {
            animation.cancel();
        }
    }
}
