/*
 * Second stage of removeItem, which runs after the fade-out. It records the scroll offset,
 * refreshes the adapter, then slides the rows from the removed position onward up by one item
 * height.
 */
package com.opera.android.custom_views;

import android.widget.BaseAdapter;

final class AnimatingListView$2 implements Runnable {
    final AnimatingListView listView;
    final int position;


    AnimatingListView$2(AnimatingListView listView, int position) {
        super();
        this.listView = listView;
        this.position = position;
    }

    @Override
    public final void run() {
        // This must be read before notifyDataSetChanged so that dispatchDraw can compare the old
        // scroll offset with the new one.
        listView.removedItemTop = listView.getScrollOffset();
        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
        listView.animateShift(position - 1, listView.itemHeight, 0.0f, listView.finishRunnable);
    }
}
