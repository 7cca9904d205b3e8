/*
 * Finish callback of the grow animation started by addTabAfter's animated path: it ends the new
 * tab view's animating state, scrolls the view into view and posts a TabBarChangedEvent when its
 * tab is active.
 */
package com.opera.android;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import unnamed.AnimationEndCallback;
import unnamed.EventBus;
import unnamed.Tab;
import unnamed.TabBarChangedEvent;

final class TabBar$Container$1 implements AnimationEndCallback {
    final View view;
    final Tab tab;
    final TabBar$Container container;

    TabBar$Container$1(TabBar$Container tabBar$Container, View view, Tab tab) {
        this.container = tabBar$Container;
        this.view = view;
        this.tab = tab;
    }

    @Override
    public final void onAnimationFinished(Animation animation) {
        // Once out of removingViews, the view counts as a steady tab in computeTabWidth and layout
        // advances by its full measured width.
        this.container.removingViews.remove(this.view);
        ((AnimationSet) animation).getAnimations().get(0).cancel();
        this.view.clearAnimation();
        TabBar$Container.clearAnimatingView(this.container);
        this.container.scrollIntoView(this.view);
        if (this.tab.isActive()) {
            EventBus.post(new TabBarChangedEvent());
        }
    }
}
