/*
 * An edit text that tints its background from styled attributes and adds an active drawable state
 * while checked. setChecked2 stores the flag and refreshes the drawable state.
 * onCreateDrawableState then reserves room for the active state and merges it in,
 * drawableStateChanged lets the tint helper pick up the new state, and draw applies the tint to
 * the current background just before painting. A configuration change resets the helper so its
 * tint is worked out again.
 */
package com.opera.android.custom_views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.opera.android.R;

import unnamed.CheckableView;
import unnamed.TintHelper;

public class StylingEditText extends ObservableEditText implements CheckableView {
    private final TintHelper backgroundHelper = TintHelper.create(this, 1);
    private boolean checked;

    /**
     * This constructor reads no attributes, so the background gets no tint from XML.
     */
    public StylingEditText(Context context) {
        super(context);
    }

    public StylingEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public StylingEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Load attributes
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StylingEditText);
        backgroundHelper.setTintFromAttributes(a, 0);
        a.recycle();
    }

    @Override
    public final void setChecked2(boolean checked) {
        // Refreshing only on a real change avoids rebuilding the drawable state when the same
        // value is set again.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    @SuppressLint("WrongCall")
    public void draw(Canvas canvas) {
        // Tinting at draw time covers whatever background is set at that moment, not only the one
        // present at the last state change.
        backgroundHelper.applyTintToDrawable(getBackground());
        super.draw(canvas);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        backgroundHelper.refreshState();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        backgroundHelper.reset();
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // The extra slot must be requested before super builds the array, because
        // mergeDrawableStates writes into free slots at its end; when checked, this adds one slot
        // for the single active state.
        int count = 0;
        if (checked) count += checkedStateSet.length;
        final int[] drawableState = super.onCreateDrawableState(extraSpace + count);
        return checked
                ? mergeDrawableStates(drawableState, checkedStateSet)
                : drawableState;
    }

    // An array of states for checked item.
    private static final int[] checkedStateSet = {R.attr.state_active};
}
