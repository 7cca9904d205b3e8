package com.opera.android.custom_views.compat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * Two-state switch whose thumb position (0 off, 1 on) SwitchThumbAnimation moves. Nothing in the
 * code creates one or draws its thumb: only what SwitchThumbAnimation calls is here.
 */
public class SwitchCompat extends CompoundButton {
    private float thumbPosition;

    public SwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setThumbPosition(SwitchCompat switchCompat, float position) {
        switchCompat.thumbPosition = position;
        switchCompat.invalidate();
    }
}
