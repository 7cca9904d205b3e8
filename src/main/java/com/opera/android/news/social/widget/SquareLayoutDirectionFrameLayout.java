/*
 * Frame layout that forces its measured size to a square whose side is the width spec's size.
 */
package com.opera.android.news.social.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.opera.android.custom_views.LayoutDirectionFrameLayout;

public class SquareLayoutDirectionFrameLayout extends LayoutDirectionFrameLayout {

    public SquareLayoutDirectionFrameLayout(final Context context) {
        super(context);
    }

    public SquareLayoutDirectionFrameLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayoutDirectionFrameLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Children are measured first with the original specs, so they keep heights computed for
        // the incoming height spec. Example: specs of 300 x 500 give a 300 x 300 result, while
        // matching sizes keep the superclass result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        if (height != width) {
            setMeasuredDimension(width, width);
        }
    }
}
