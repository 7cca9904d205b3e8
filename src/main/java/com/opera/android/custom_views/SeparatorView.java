/*
 * Styling view whose onMeasure limits an AT_MOST width spec to at most one pixel, so a separator
 * sized to its content is measured no more than one pixel wide. EXACTLY and UNSPECIFIED width
 * specs, and every height spec, are passed through unchanged.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SeparatorView extends StylingView {
    public SeparatorView(final Context context) {
        super(context);
    }

    public SeparatorView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SeparatorView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(
                View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.AT_MOST ?
                        View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.AT_MOST) : widthMeasureSpec,
                heightMeasureSpec);
    }
}
