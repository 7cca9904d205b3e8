package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A horizontal scroll view that shows that there is more to scroll to: the edge on a side with
 * more content fades out.
 */
public class IndicatingHorizontalScrollView extends HorizontalScrollView {
    public IndicatingHorizontalScrollView(Context context) {
        this(context, null);
    }

    public IndicatingHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatingHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalFadingEdgeEnabled(true);
        setHorizontalScrollBarEnabled(false);
    }
}
