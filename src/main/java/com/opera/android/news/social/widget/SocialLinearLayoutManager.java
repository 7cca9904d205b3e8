/*
 * Linear layout manager whose smooth scrolls use a SocialSmoothScroller built with the
 * configurable scrollSpeed.
 */
package com.opera.android.news.social.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import unnamed.SocialSmoothScroller;

public class SocialLinearLayoutManager extends LinearLayoutManager {

    public SocialLinearLayoutManager(Context context) {
        super(context);
    }

    public SocialLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Read on every smoothScrollToPosition call, so a change applies to the next scroll; 0 until
     * assigned.
     */
    public int scrollSpeed;

    @Override
    public void smoothScrollToPosition(final RecyclerView recyclerView, final RecyclerView.State state, final int position) {
        // The RecyclerView.State argument is not consulted; only the target position is.
        final RecyclerView.SmoothScroller scroller = new SocialSmoothScroller(recyclerView.getContext(), scrollSpeed);
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
