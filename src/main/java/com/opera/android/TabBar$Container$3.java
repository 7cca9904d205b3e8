/*
 * Finish callback of createRemoveAnimation: it hides the collapsed view and posts the real
 * removal, so the view is detached only after this callback has returned.
 */
package com.opera.android;

import android.view.View;
import android.view.animation.Animation;

import unnamed.AnimationEndCallback;

final class TabBar$Container$3 implements AnimationEndCallback {
    final View view;
    final Runnable endAction;
    final TabBar$Container container;

    TabBar$Container$3(TabBar$Container tabBar$Container, View view, Runnable runnable) {
        this.container = tabBar$Container;
        this.view = view;
        this.endAction = runnable;
    }

    @Override
    public final void onAnimationFinished(Animation animation) {
        this.view.setVisibility(View.INVISIBLE);
        this.container.post(new TabBar$Container$3$1(this));
    }
}
