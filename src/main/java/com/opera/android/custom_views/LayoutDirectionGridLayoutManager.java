package com.opera.android.custom_views;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import unnamed.ViewDirectionUtils;

/**
 * A grid that lays its columns out in the direction tracked for the RecyclerView (as
 * LayoutDirectionLinearLayoutManager does for lists) and lays out at least extraSpace pixels
 * beyond the screen.
 */
public class LayoutDirectionGridLayoutManager extends GridLayoutManager {
    private final RecyclerView recyclerView;
    private final int extraSpace;

    public LayoutDirectionGridLayoutManager(RecyclerView recyclerView, int spanCount, int extraSpace) {
        super(recyclerView.getContext(), spanCount);
        this.recyclerView = recyclerView;
        this.extraSpace = extraSpace;
    }

    @Override
    public int getLayoutDirection() {
        return ViewDirectionUtils.getViewDirection(this.recyclerView);
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        return Math.max(super.getExtraLayoutSpace(state), extraSpace);
    }
}
