/*
 * Lays out a loading indicator as a row holding a spinner and an icon, with a caption centered
 * beneath that row, and tints the icon with the theme accent color. Children are found by id after
 * inflation, measured in onMeasure, then placed by onLayout from those measured sizes.
 */
package com.opera.android;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.custom_views.StylingImageView;

import unnamed.ThemeColors;
import unnamed.ViewAction;

public class ReaderModeLoadingViewLayout extends ViewGroup implements ViewAction {
    private View spinnerView;
    private StylingImageView iconView;
    private View captionView;

    public ReaderModeLoadingViewLayout(Context context) {
        super(context);
    }

    public ReaderModeLoadingViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReaderModeLoadingViewLayout(Context context,
                                       AttributeSet attrs,
                                       int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Places the child at its measured size, so it must run after that child has been measured.
     */
    private static void placeChild(View child, int left, int top) {
        child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
    }

    @Override
    public final void apply2() {
        // Uses iconView, which stays null until onFinishInflate has run.
        iconView.setTintList(ColorStateList.valueOf(ThemeColors.getAccentColor()));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // onMeasure, onLayout and apply2 all read these three views without null checks, so the
        // inflated layout must contain all three ids.
        spinnerView = findViewById(R.id.spinner);
        iconView = findViewById(R.id.icon);
        captionView = findViewById(R.id.caption);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Spinner and icon side by side, centered; caption centered below the icon.
        final int w = spinnerView.getMeasuredWidth() + iconView.getMeasuredWidth();

        int x = (getWidth() - w) / 2;
        // Vertically centers the spinner on the icon's height; for example, an icon 48 high and a
        // spinner 24 high give a top of 12.
        placeChild(spinnerView, x, (iconView.getMeasuredHeight() - spinnerView.getMeasuredHeight()) / 2);
        x += spinnerView.getMeasuredWidth();
        placeChild(iconView, x, 0);

        x = (getWidth() - captionView.getMeasuredWidth()) / 2;
        placeChild(captionView, x, iconView.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // Takes the wider of the spinner-plus-icon row and the caption; for example, a row of 24 +
        // 48 = 72 and a caption 100 wide give 100.
        final int w = Math.max(spinnerView.getMeasuredWidth() + iconView.getMeasuredWidth(),
                captionView.getMeasuredWidth());
        // Only the icon's height counts for the row, matching onLayout, which starts the caption
        // at the icon's bottom.
        final int h = iconView.getMeasuredHeight() + captionView.getMeasuredHeight();

        setMeasuredDimension(w, h);
    }
}
