/*
 * Shows one small circle per page in a centered horizontal row, with only the circle at
 * selectedIndex marked selected. setPageCount throws away every existing circle and rebuilds the
 * row, so it must be called again after selectedIndex changes for the new selection to show. Dot
 * size and margin come from dimension resources read once in the constructor.
 */
package com.opera.android.favorites.gridpager;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.opera.android.R;
import java.util.ArrayList;
import java.util.List;

import unnamed.SelectableCircleView;

/**
 * Super simple GridPagerView indicator. Only supports knowing the amount of pages
 * and having one selected.
 */
public class GridPagerIndicatorView extends LinearLayout {

    private final int dotSize;
    private final int dotMargin;

    public final List<View> dots = new ArrayList<>(0);
    public int selectedIndex;

    public GridPagerIndicatorView(Context context) {
        this(context, null);
    }

    public GridPagerIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridPagerIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setGravity(Gravity.CENTER);
        setOrientation(HORIZONTAL);
        Resources res = context.getResources();
        dotSize = res.getDimensionPixelOffset(R.dimen.grid_pager_dot_size);
        dotMargin = res.getDimensionPixelOffset(R.dimen.grid_pager_dot_margin);
    }

    /**
     * Sets the amount of pages to show in the indicator.
     */
    public final void setPageCount(int pageCount) {
        // With zero or one page the row is hidden, but the loop below still rebuilds the dots.
        if (pageCount <= 1) setVisibility(GONE);
        else setVisibility(VISIBLE);

        dots.clear();
        removeAllViews();

        // Clamps a stale index after the count shrinks: selectedIndex 4 with 3 pages becomes 2,
        // and with 0 pages it becomes -1, so no dot is selected.
        selectedIndex = selectedIndex >= pageCount ? pageCount - 1 : selectedIndex;
        for (int i = 0; i < pageCount; i++) {
            SelectableCircleView dot = new SelectableCircleView(getContext());
            LayoutParams lp = new LayoutParams(dotSize, dotSize);
            lp.setMargins(dotMargin, dotMargin, dotMargin, dotMargin);
            addView(dot, lp);
            dots.add(dot);

            if (i == selectedIndex) dot.setSelected(true);
            else dot.setSelected(false);
        }
    }
}
