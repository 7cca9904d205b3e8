/*
 * Draws a ScrollView's children and then, when an edge fader is present, fades each border by how
 * far the content reaches past it. dispatchDraw works out each edge's strength from the scroll
 * offset and the first child's edges, scales it by the fader's fade length and caps it at 1. Theme
 * changes arrive through apply2, which rebuilds the drawable state so the extra state attribute is
 * added or dropped with the dark theme.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.opera.android.R;

import unnamed.EdgeFader;
import unnamed.FpsCounter;
import unnamed.ThemeColors;
import unnamed.ViewAction;

/**
 * ScrollView that renders a fading edge along borders
 * that aren't flush with the contents of the list.
 */
public class FadingScrollView extends ScrollView implements ViewAction {

    /**
     * Extra drawable state that onCreateDrawableState appends while the dark theme is active.
     */
    private static final int[] stateAttrs = { R.attr.light };

    private FpsCounter debugHelper;
    /**
     * Set by every constructor through initFadeHelper; dispatchDraw draws no fade while it is
     * null.
     */
    private EdgeFader fadeHelper;

    public FadingScrollView(Context context) {
        super(context);
        initFadeHelper(context, null);
    }

    public FadingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFadeHelper(context, attrs);
    }

    public FadingScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFadeHelper(context, attrs);
    }

    private void initFadeHelper(Context context, AttributeSet attrs) {
        fadeHelper = EdgeFader.fromAttributes(this, context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The frame counter is created lazily on the first frame drawn while counting is enabled,
        // then reused.
        if (FpsCounter.enabled) {
            if (debugHelper == null) {
                debugHelper = new FpsCounter(getClass().getSimpleName(), this);
            }
            debugHelper.recordFrame();
        }

        // Children are drawn first so the fade is painted over them.
        super.dispatchDraw(canvas);
        if (fadeHelper != null) {
            // Fade strength per edge, from the scroll position and the child's extent
            float leftStrength;
            // With no child there is nothing to scroll, so every edge gets strength 0.
            if (getChildCount() == 0) {
                leftStrength = 0.0f;
            } else {
                int scrollX = getScrollX();
                // Ramps linearly over the fade length: with a fade length of 40, scrollX 10 gives
                // 0.25, and scrollX 40 or more gives 1.
                leftStrength = scrollX < fadeHelper.fadeLength
                        ? scrollX / (float) fadeHelper.fadeLength : 1.0f;
            }

            float topStrength;
            if (getChildCount() == 0) {
                topStrength = 0.0f;
            } else {
                int scrollY = getScrollY();
                topStrength = scrollY < fadeHelper.fadeLength
                        ? scrollY / (float) fadeHelper.fadeLength : 1.0f;
            }

            float rightStrength;
            if (getChildCount() == 0) {
                rightStrength = 0.0f;
            } else {
                int result = getWidth() - getPaddingRight();
                int scrollRange = getChildAt(0).getRight();
                int scrollOffset = getScrollX();
                // Content width still hidden past the right edge: a child ending at 1000 with
                // scrollX 200, width 500 and right padding 20 leaves 1000 - 200 - 480 = 320, which
                // with a fade length of 40 gives full strength.
                final int remainingX = scrollRange - scrollOffset - result;
                rightStrength = remainingX < fadeHelper.fadeLength
                        ? remainingX / (float) fadeHelper.fadeLength : 1.0f;
            }

            float bottomStrength;
            if (getChildCount() == 0) {
                bottomStrength = 0.0f;
            } else {
                // Same as the right edge, using the child's bottom, the vertical scroll and the
                // bottom padding.
                int result = getHeight() - getPaddingBottom();
                int scrollRange = getChildAt(0).getBottom();
                int scrollOffset = getScrollY();
                final int remainingY = scrollRange - scrollOffset - result;
                bottomStrength = remainingY < fadeHelper.fadeLength
                        ? remainingY / (float) fadeHelper.fadeLength : 1.0f;
            }

            fadeHelper.draw(canvas, this,
                    leftStrength,
                    topStrength,
                    rightStrength,
                    bottomStrength);
        }
    }

    // Receive theme color change notifications and apply them

    @Override
    public final void apply2() {
        refreshDrawableState();
    }


    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Reserves room for the extra state so mergeDrawableStates has slots to append it into.
        int extraSpaceWithColorState = ThemeColors.isDarkTheme()
                ? extraSpace + stateAttrs.length : extraSpace;
        int[] drawableState = super.onCreateDrawableState(extraSpaceWithColorState);
        if (ThemeColors.isDarkTheme()) {
            mergeDrawableStates(drawableState, stateAttrs);
        }
        return drawableState;
    }
}
