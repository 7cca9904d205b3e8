/*
 * Shows one child at a time: the first non-gone child whose measured width fits the available
 * width, or else the last non-gone child. onMeasure picks the child, makes it visible, hides the
 * previous pick and sizes the layout to the child plus padding. onLayout then places only that
 * child at the top-left padding corner.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class BestHorizontalFitLayout extends ViewGroup {
    private View visibleChild;

    public BestHorizontalFitLayout(Context context) {
        super(context);
    }

    public BestHorizontalFitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BestHorizontalFitLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onViewAdded(View view) {
        super.onViewAdded(view);
        // Each added child starts invisible; only the child that onMeasure picks is made visible.
        view.setVisibility(INVISIBLE);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (visibleChild != null) {
            // Placed at the padding origin at its measured size, with no centering.
            visibleChild.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + visibleChild.getMeasuredWidth(), getPaddingTop() + visibleChild.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecUndefined = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int padX = getPaddingLeft() + getPaddingRight();
        int padY = getPaddingTop() + getPaddingBottom();
        int availableWidth = widthSpecSize - padX;
        int childCount = getChildCount();
        View bestChild = null;

        if (childCount != 0) {

            // Picks the first child that fits, or the last non-gone child if none does.
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != GONE) {
                    bestChild = child;
                    // When the width is unspecified, the first non-gone child is chosen without
                    // measuring.
                    if (widthSpecMode == MeasureSpec.UNSPECIFIED) {
                        break;
                    }

                    // The child is measured against an unspecified width, reusing
                    // heightSpecUndefined, to get its natural width. For example, with 300
                    // available and children 400 and 250 wide, the second child is chosen.
                    measureChild(child, heightSpecUndefined, heightMeasureSpec);
                    if (child.getMeasuredWidth() <= availableWidth) {
                        break;
                    }
                }
            }

            // The previous pick is hidden before the new one is shown; if it is the same child, it
            // ends up visible again.
            if (visibleChild != null && visibleChild.getVisibility() == VISIBLE) {
                visibleChild.setVisibility(INVISIBLE);
            }

            if (bestChild != null) {
                bestChild.setVisibility(VISIBLE);
            }

            visibleChild = bestChild;
            if (bestChild == null) {
                setMeasuredDimension(0, 0);
            } else {
                // The pick is measured again with the real specs for the final size.
                measureChild(bestChild, widthMeasureSpec, heightMeasureSpec);
                setMeasuredDimension(bestChild.getMeasuredWidth() + padX, bestChild.getMeasuredHeight() + padY);
            }
        } else {
            setMeasuredDimension(0, 0);
        }

    }

}
