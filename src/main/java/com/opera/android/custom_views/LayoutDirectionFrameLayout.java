package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.DirectionHelper;
import unnamed.DirectionHost;
import unnamed.MarginPaddingHelper;
import unnamed.ViewAction;
import unnamed.ViewDirectionUtils;

/**
 * FrameLayout that takes its layout direction from a DirectionHelper rather than the platform:
 * children with start or end gravity follow the resolved direction.
 */
public class LayoutDirectionFrameLayout extends FrameLayout implements ViewAction, DirectionHost {
    protected DirectionHelper directionHelper;
    protected MarginPaddingHelper styleHelper;

    public LayoutDirectionFrameLayout(Context context) {
        this(context, null);
    }

    public LayoutDirectionFrameLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LayoutDirectionFrameLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.directionHelper = new DirectionHelper(context, this, attributeSet);
        this.styleHelper = MarginPaddingHelper.fromAttributes(context, attributeSet);
    }

    @Override
    public void onDirectionChanged(boolean changed) {
        if (this.styleHelper != null) {
            this.styleHelper.applyToView(this);
        }
        // FrameLayout resolves start/end gravity of its children against this direction.
        setLayoutDirection(ViewDirectionUtils.isRtlView(this) ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        requestLayout();
        ViewDirectionUtils.invalidateChildren(this);
    }

    @Override
    public final DirectionHelper getDirectionHelper() {
        return this.directionHelper;
    }

    @Override
    public final DirectionHost getParentHost() {
        return ViewDirectionUtils.findDirectionHost((View) this);
    }

    /**
     * Re-applies theme-dependent drawable states.
     */
    @Override
    public void apply2() {
        refreshDrawableState();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.directionHelper.invalidate();
    }
}
