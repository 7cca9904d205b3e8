/*
 * Platform seek bar that tints its thumb and the progress layer of its progress drawable with one
 * color chosen from the theme and enabled state, and adds a dark-theme drawable state. applyTint
 * runs at construction, on every setEnabled call, and from apply2. apply2 first refreshes the
 * drawable state so that onCreateDrawableState can add or drop the dark state. setThumb keeps its
 * own reference to the thumb so that applyTint can tint it.
 */
package com.opera.android.custom_views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import com.opera.android.R;

import unnamed.ColorCompat;
import unnamed.DrawableLoader;
import unnamed.ThemeColors;
import unnamed.TintMode;
import unnamed.ViewAction;

@SuppressLint("AppCompatCustomView")
public class SeekBar extends android.widget.SeekBar implements ViewAction {
    private static final int[] extraStates = new int[]{R.attr.state_dark_theme};

    private TintMode tintMode = TintMode.ACCENT;
    private boolean tintThumb = true;

    private Drawable thumbDrawable;

    public SeekBar(final Context context) {
        this(context, null);
    }

    public SeekBar(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeekBar(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // When the single-argument constructor passes null attrs, the lookup yields the default 0
        // and no custom thumb is loaded.
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SeekBar);
        final int thumbId = array.getResourceId(0, 0);
        array.recycle();

        if (thumbId != 0) {
            // thumbDrawable has no initializer, so a thumb the superclass constructor sets through
            // setThumb stays recorded as well.
            setThumb(DrawableLoader.loadDrawable(getContext(), thumbId));
        }
        applyTint();
    }

    private void applyTint() {
        // This value is kept only when the view is enabled and tintMode matches neither case.
        int color = -65536;
        if (isEnabled()) {
            switch (tintMode) {
                case ACCENT:
                    color = ThemeColors.getAccentColor();
                    break;
                case PRIMARY_DARK:
                    color = ThemeColors.getPrimaryDarkColor();
                    break;
            }
        } else {
            color = ColorCompat.getColor(getContext(), R.color.grey400);
        }

        PorterDuffColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY);
        if (thumbDrawable != null) {
            // mutate keeps the filter from reaching other drawables that share this one's state;
            // the thumb gets a null filter when tintThumb is false.
            thumbDrawable.mutate().setColorFilter(tintThumb ? filter : null);
        }

        if (getProgressDrawable() != null) {
            ((LayerDrawable) getProgressDrawable()).findDrawableByLayerId(android.R.id.progress).mutate().setColorFilter(filter);
        }
    }

    @Override
    public final void apply2() {
        refreshDrawableState();
        applyTint();
    }

    public int[] onCreateDrawableState(final int extraSpace) {
        int addStates = 0;
        if (ThemeColors.isDarkTheme()) {
            addStates += extraStates.length;
        }
        // extraSpace is enlarged by one slot per extra state so that mergeDrawableStates has room.
        // Both isDarkTheme calls must agree for the sizes to match.
        int[] drawableState = super.onCreateDrawableState(extraSpace + addStates);
        if (ThemeColors.isDarkTheme()) {
            mergeDrawableStates(drawableState, extraStates);
        }
        return drawableState;
    }

    public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        applyTint();
    }

    public void setThumb(final Drawable thumb) {
        super.setThumb(thumb);
        this.thumbDrawable = thumb;
    }
}
