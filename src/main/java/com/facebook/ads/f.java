package com.facebook.ads;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import unnamed.ViewUtils;

public final class f extends LinearLayout {

    /**
     * These values are 23dp and 4dp, converted to pixels with the screen density.
     */
    private static final int a;
    private static final int b = (int)(ViewUtils.density * 4.0F);

    static {
        a = (int)(ViewUtils.density * 23.0F);
    }

    @Override
    public final void setLayoutParams(final ViewGroup.LayoutParams params) {
        // Any width or height passed in is overwritten with WRAP_CONTENT before it is
        // applied.
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        super.setLayoutParams(params);
    }

    protected f() {
        super(null);
    }
}
