/*
 * Runs when a row removal ends: it clears the busy flag, drops the animator and turns off the
 * scroll correction.
 */
package com.opera.android.custom_views;

final class AnimatingListView$1 implements Runnable {
    final AnimatingListView listView;

    AnimatingListView$1(AnimatingListView listView) {
        super();
        this.listView = listView;
    }

    @Override
    public final void run() {
        listView.animating = false;
        listView.animator = null;
        listView.removedItemTop = -1;
    }
}
