/*
 * Lays out exactly two children side by side on one row. One is a main child that takes the
 * leftover width; the other is a square child sized to the main child's height. The reversed flag
 * picks which index is the main one, but the left-to-right order always stays child 0 then child
 * 1. Measuring fixes both sizes and layout places them by their margins, so both methods expect
 * two children with MarginLayoutParams.
 */
package com.opera.android.recommendations.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.opera.android.R;

public class NewsFeedCategoryItemHeaderContainer extends FrameLayout
{
    /**
     * True when child 1, not child 0, is the main full-width child. It is read from the first
     * styleable attribute and is false by default or when there are no attributes.
     */
    private boolean reversed;

    public NewsFeedCategoryItemHeaderContainer(final Context context) {
        this(context, null);
    }

    public NewsFeedCategoryItemHeaderContainer(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsFeedCategoryItemHeaderContainer(final Context context, final AttributeSet attrs,
            final int defStyle)
    {
        super(context, attrs, defStyle);
        if (attrs != null) {
            final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NewsFeedCategoryItemHeaderContainer);
            reversed = array.getBoolean(0, false);
            array.recycle();
        }
    }

    @Override
    protected void onLayout(final boolean b, final int n, final int n2, final int n3, final int n4) {
        final View child = this.getChildAt(0);
        final View child2 = this.getChildAt(1);
        final MarginLayoutParams marginLayoutParams = (MarginLayoutParams)child.getLayoutParams();
        final MarginLayoutParams marginLayoutParams2 = (MarginLayoutParams)child2.getLayoutParams();
        int topMargin;
        // Both children share the main child's top margin, so the square lines up with the main
        // child's top edge.
        if (this.reversed) {
            topMargin = marginLayoutParams2.topMargin;
        }
        else {
            topMargin = marginLayoutParams.topMargin;
        }
        child.layout(marginLayoutParams.leftMargin, topMargin, marginLayoutParams.leftMargin + child.getMeasuredWidth(), topMargin + child.getMeasuredHeight());
        // Child 1 starts after child 0 plus the margins between them; parent padding is not added.
        final int n5 = child.getRight() + marginLayoutParams.rightMargin + marginLayoutParams2.leftMargin;
        child2.layout(n5, topMargin, n5 + child2.getMeasuredWidth(), topMargin + child2.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(final int n, final int n2) {
        // Both index choices depend on reversed, so the main child and the square child are always
        // different children. With fewer than two children one of them is null.
        final View child = this.getChildAt(this.reversed ? 1 : 0);
        final View child2 = this.getChildAt((this.reversed ^ true) ? 1 : 0);
        final MarginLayoutParams marginLayoutParams = (MarginLayoutParams)child.getLayoutParams();
        final MarginLayoutParams marginLayoutParams2 = (MarginLayoutParams)child2.getLayoutParams();
        final int size = MeasureSpec.getSize(n);
        child.measure(n, n2);
        final int measuredHeight = child.getMeasuredHeight();
        // The first pass only supplies the main child's natural height h. This pass fixes its
        // width to what is left after h and all four horizontal margins, e.g. 400 − 48 − 32 = 320.
        child.measure(MeasureSpec.makeMeasureSpec(size - measuredHeight - marginLayoutParams.leftMargin - marginLayoutParams.rightMargin - marginLayoutParams2.leftMargin - marginLayoutParams2.rightMargin, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY));
        // The square child is made exactly h by h whatever its own layout params ask for.
        child2.measure(MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
        // Height comes from the main child and its vertical margins only; the square child's
        // margins do not count vertically.
        this.setMeasuredDimension(child.getMeasuredWidth() + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin + marginLayoutParams2.leftMargin + child2.getMeasuredWidth() + marginLayoutParams2.rightMargin, marginLayoutParams.topMargin + child.getMeasuredHeight() + marginLayoutParams.bottomMargin);
    }
}
