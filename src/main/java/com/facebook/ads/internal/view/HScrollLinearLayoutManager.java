package com.facebook.ads.internal.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * The horizontal layout manager of an ad carousel: it scrolls to an item with its own speed (the
 * time, in milliseconds, to scroll one inch) and leaves the item shifted by an extra offset.
 */
public class HScrollLinearLayoutManager extends LinearLayoutManager {
    /** Milliseconds per inch of a smooth scroll; the support library's default is 25. */
    private float millisPerInch = 50.0f;
    /** Pixels added to the distance that brings an item into view. */
    private int scrollOffset;

    public HScrollLinearLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    public final void setMillisPerInch(float millisPerInch) {
        this.millisPerInch = millisPerInch;
    }

    public final void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }

    /** The smooth scroll speed, as milliseconds per inch. */
    public static float a(HScrollLinearLayoutManager manager) {
        return manager.millisPerInch;
    }

    /** The extra offset, in pixels, that a scrolled-to item is left at. */
    public static int b(HScrollLinearLayoutManager manager) {
        return manager.scrollOffset;
    }
}
