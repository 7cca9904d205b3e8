/*
 * A linear layout with a private-mode flag set through the checkable interface. Changing the flag
 * adds or removes the private drawable state, applies the mode through the state helper, and calls
 * a hook that subclasses can override. Setting the same value again does nothing.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;

import com.opera.android.R;

import unnamed.CheckableView;
import unnamed.StateUtils;

public class PrivateLinearLayout extends LayoutDirectionLinearLayout implements CheckableView {
    private static final int[] PRIVATE_STATE_SET = {
            R.attr.state_private
    };

    protected boolean privateMode;

    public PrivateLinearLayout(Context context) {
        super(context);
    }

    public PrivateLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PrivateLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
    }

    @Override
    public void setChecked2(boolean checked) {
        if (privateMode != checked) {
            privateMode = checked;
            // Must run after privateMode is updated, because onCreateDrawableState reads it to
            // decide whether to add the private state.
            refreshDrawableState();
            StateUtils.applyPrivateMode(this, checked);

            onPrivateModeChanged();
        }
    }

    protected final boolean getPrivateMode() {
        return privateMode;
    }

    /**
     * Empty hook, called after each real change of the mode.
     */
    public void onPrivateModeChanged() {

    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        final int[] drawableState;
        if (!privateMode) {
            drawableState = super.onCreateDrawableState(extraSpace);
        } else {
            // Reserves room in the array for the extra state before merging it in.
            drawableState = super.onCreateDrawableState(extraSpace + PRIVATE_STATE_SET.length);
            mergeDrawableStates(drawableState, PRIVATE_STATE_SET);
        }
        return drawableState;
    }
}
