package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;

public class StylingImageButton extends StylingImageView {
    public StylingImageButton(Context context) {
        this(context, null);
    }

    public StylingImageButton(Context context, AttributeSet attrs) {
        // The two-argument constructor uses the platform image button style as its default.
        this(context, attrs, android.R.attr.imageButtonStyle);
    }

    public StylingImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFocusable(true);
    }

    @Override
    protected boolean onSetAlpha(int alpha) {
        // Returning false means the view does not apply alpha itself; the framework handles it.
        return false;
    }
}
