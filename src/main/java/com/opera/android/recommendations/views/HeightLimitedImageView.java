/*
 * Image view whose height is capped at the width its parent offers. After the inherited measure,
 * if the height spec's size is larger than the width spec's size, the view sets itself square at
 * that width.
 */
package com.opera.android.recommendations.views;

import android.content.Context;
import android.util.AttributeSet;

public class HeightLimitedImageView extends SizeNotifyingImageView
{
    public HeightLimitedImageView(Context context)
    {
        super(context);
    }

    public HeightLimitedImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public HeightLimitedImageView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Spec sizes are compared, not measured ones. With a width of 300 and a height of 500 the
        // result is 300×300; otherwise the inherited size is kept.
        if (size > width) {
            size = width;
            setMeasuredDimension(width, size);
        }
    }
}
