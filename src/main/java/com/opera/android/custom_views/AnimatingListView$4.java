/*
 * End listener of the highlight fade. It first sets the highlight position to -1, which makes
 * isHighlighted false for every row, and then runs the optional callback, which may start the next
 * animation.
 */
package com.opera.android.custom_views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class AnimatingListView$4 extends AnimatorListenerAdapter {

    final AnimatingListView listView;
    final Runnable callback;


    AnimatingListView$4(AnimatingListView listView, Runnable onComplete) {
        super();
        this.listView = listView;
        this.callback = onComplete;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        listView.setHighlightPosition(-1);
        if (callback != null) {
            callback.run();
        }
    }
}
