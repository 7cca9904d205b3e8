/*
 * RecyclerView for the paged favorites grid: it disables overscroll effects and keeps ancestors
 * from intercepting a touch gesture until it ends. On a configuration change it asks a
 * GridPagerLayoutManager to return to its first page before calling configChangeListener.
 */
package com.opera.android.favorites.gridpager;

import android.content.Context;
import android.content.res.Configuration;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import unnamed.DragStartListener;
import unnamed.FavoriteGridLayout;
import android.support.v7.widget.RecyclerView.LayoutManager;

/**
 * RecyclerView hosting the paged favorites grid.
 */
public class GridPagerRecyclerView extends RecyclerView {

    /**
     * Copied from the attribute reader's emptyViewId once at construction; later attribute changes
     * don't affect it.
     */
    public final int spacing;
    public DragStartListener configChangeListener;

    public GridPagerRecyclerView(Context context) {
        this(context, null);
    }

    public GridPagerRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridPagerRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FavoriteGridLayout fgl = new FavoriteGridLayout(getResources());
        fgl.readAttributes(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        spacing = fgl.emptyViewId;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keep parents from intercepting the gesture while it is in progress
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Released on up or cancel so ancestors may intercept the next gesture; without
                // this they would stay blocked.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LayoutManager layoutManager = getLayoutManager();
        // The reset runs before the listener, so a layout requested by clampSelectedPosition is
        // already pending when onDragStarted is called.
        if (layoutManager != null && layoutManager instanceof GridPagerLayoutManager) {
            ((GridPagerLayoutManager) layoutManager).clampSelectedPosition();
        }
        if (configChangeListener != null) {
            configChangeListener.onDragStarted();
        }
    }
}
