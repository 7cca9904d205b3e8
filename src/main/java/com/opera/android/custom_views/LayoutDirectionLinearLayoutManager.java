/*
 * A LinearLayoutManager that takes its layout direction from ViewDirectionUtils for the given
 * RecyclerView instead of from the platform's resolved direction, so item order follows the
 * direction used by these direction-aware views.
 */
package com.opera.android.custom_views;

import android.support.v7.widget.RecyclerView;

import unnamed.ViewDirectionUtils;

public class LayoutDirectionLinearLayoutManager extends ExtraLayoutSpaceLinearLayoutManager {
    private final RecyclerView recyclerView;

    public LayoutDirectionLinearLayoutManager(RecyclerView recyclerView, int orientation, int extraSpace) {
        super(recyclerView.getContext(), orientation, extraSpace);
        this.recyclerView = recyclerView;
    }

    @Override
    public int getLayoutDirection() {
        return ViewDirectionUtils.getViewDirection(this.recyclerView);
    }
}
