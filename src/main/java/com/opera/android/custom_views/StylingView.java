/*
 * A plain view that adds the dark theme drawable state while ThemeColors reports a dark theme;
 * apply2 rebuilds the drawable state so a theme switch shows.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.opera.android.R;
import unnamed.ThemeColors;
import unnamed.ViewAction;

/**
 * An extended {@link View} that adds a theme drawable state.
 */
public class StylingView extends View implements ViewAction {
    public StylingView(Context context) {
        this(context, null);
    }

    public StylingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StylingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public final void apply2() {
        refreshDrawableState();
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Room for the single dark theme entry must be reserved before super builds the array;
        // otherwise mergeDrawableStates would have no free slot to write into.
        int count = 0;
        if (ThemeColors.isDarkTheme()) count += featureStateSet.length;

        final int[] drawableState = super.onCreateDrawableState(extraSpace + count);

        int[] mergeState = drawableState;
        if (ThemeColors.isDarkTheme()) mergeState = mergeDrawableStates(mergeState, featureStateSet);
        return mergeState;
    }

    private static final int[] featureStateSet = {R.attr.state_dark_theme};
}
