/*
 * End listener of the row shift. It sets shiftFromPosition back to -2, for which drawChild moves
 * no row, then runs the optional callback, such as finishRunnable.
 */
package com.opera.android.custom_views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class AnimatingListView$6 extends AnimatorListenerAdapter {

    final AnimatingListView listView;
    final Runnable callback;


    AnimatingListView$6(AnimatingListView listView, Runnable onComplete) {
        super();
        this.listView = listView;
        this.callback = onComplete;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        listView.shiftFromPosition = -2;
        if (callback != null) {
            callback.run();
        }
    }
}
