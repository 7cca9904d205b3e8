/*
 * A text view that takes focus and clicks, so it acts as a button while keeping the parent's
 * compound drawable tinting and extra drawable states.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;

public class StylingButton extends StylingTextView {
    public StylingButton(Context context) {
        this(context, null);
    }

    public StylingButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StylingButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFocusable(true);
        setClickable(true);
    }
}
