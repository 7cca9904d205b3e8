/*
 * A RelativeLayout whose children's horizontal rules follow the resolved direction. Children carry
 * DirectionLayoutParams, which hold anchor ids and parent-alignment flags in fields that do not
 * depend on direction. On each direction change, onDirectionChanged turns them into concrete left
 * and right RelativeLayout rules, reapplies the start margin kept in styleHelper, and asks for
 * layout. The DirectionHelper created from the XML attributes supplies the direction and is
 * invalidated on attach. In the dark theme the drawable state gains the dark-theme attribute, and
 * handled clicks are also posted to the EventBus.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.opera.android.R;
import unnamed.DirectionHelper;
import unnamed.DirectionHost;
import unnamed.DirectionLayoutParams;
import unnamed.EventBus;
import unnamed.MarginPaddingHelper;
import unnamed.ThemeColors;
import unnamed.ViewAction;
import unnamed.ViewClickEvent;
import unnamed.ViewDirectionUtils;

public class LayoutDirectionRelativeLayout extends RelativeLayout implements ViewAction, DirectionHost {
    private static final int[] rtlStateAttrs = new int[]{R.attr.state_dark_theme};

    protected DirectionHelper directionHelper;
    protected MarginPaddingHelper styleHelper;

    public LayoutDirectionRelativeLayout(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public LayoutDirectionRelativeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttributes(context, attributeSet);
    }

    public LayoutDirectionRelativeLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initAttributes(context, attributeSet);
    }

    /**
     * Every constructor calls this after super; for the one-argument constructor the attribute set
     * is null.
     */
    private void initAttributes(Context context, AttributeSet attributeSet) {
        this.directionHelper = new DirectionHelper(context, this, attributeSet);
        this.styleHelper = MarginPaddingHelper.fromAttributes(context, attributeSet);
    }

    /**
     * Sets the start padding through styleHelper, first creating an empty helper when none exists.
     */
    public final void setStyleResource(int padding) {
        if (this.styleHelper == null) {
            this.styleHelper = new MarginPaddingHelper();
        }
        this.styleHelper.setPaddingStart(this, padding);
    }

    @Override
    public final void onDirectionChanged(boolean changed) {
        if (this.styleHelper != null) {
            this.styleHelper.applyToView(this);
        }
        boolean isRtl = ViewDirectionUtils.isRtlView(this);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            // Children whose params were converted to plain relative params carry no direction
            // rules and are skipped.
            ViewGroup.LayoutParams childParams = childAt.getLayoutParams();
            DirectionLayoutParams directionLayoutParams = childParams instanceof DirectionLayoutParams ? (DirectionLayoutParams) childParams : null;
            if (directionLayoutParams != null) {
                // The two anchor ids swap sides in right-to-left.
                if (!(directionLayoutParams.labelRes == 0 && directionLayoutParams.iconRes == 0)) {
                    // In left-to-right, labelRes becomes the ALIGN_LEFT anchor and iconRes the
                    // ALIGN_RIGHT anchor. A zero id still writes its verb, which leaves that side
                    // without an anchor.
                    directionLayoutParams.addRule(isRtl ? RelativeLayout.ALIGN_RIGHT : RelativeLayout.ALIGN_LEFT, directionLayoutParams.labelRes);
                    directionLayoutParams.addRule(isRtl ? RelativeLayout.ALIGN_LEFT : RelativeLayout.ALIGN_RIGHT, directionLayoutParams.iconRes);
                }
                if (directionLayoutParams.visible || directionLayoutParams.enabled) {
                    // 0 clears a rule, so a stale rule on the opposite side is reset.
                    directionLayoutParams.addRule(isRtl ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT, directionLayoutParams.visible ? RelativeLayout.TRUE : 0);
                    directionLayoutParams.addRule(isRtl ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT, directionLayoutParams.enabled ? RelativeLayout.TRUE : 0);
                }
                if (!(directionLayoutParams.hintRes == 0 && directionLayoutParams.subtitleRes == 0)) {
                    // Swapped for right-to-left.
                    directionLayoutParams.addRule(isRtl ? RelativeLayout.RIGHT_OF : RelativeLayout.LEFT_OF, directionLayoutParams.hintRes);
                    directionLayoutParams.addRule(isRtl ? RelativeLayout.LEFT_OF : RelativeLayout.RIGHT_OF, directionLayoutParams.subtitleRes);
                }
                // Setting the same params object again makes the child lay out again with the
                // rewritten rules.
                childAt.setLayoutParams(directionLayoutParams);
            }
        }
        requestLayout();
        ViewDirectionUtils.invalidateChildren(this);
    }

    /**
     * Updates the start margin only when it changes, reapplying it to this view and requesting
     * layout; an equal value does nothing.
     */
    public final void setStyleType(int marginStart) {
        if (this.styleHelper == null) {
            this.styleHelper = new MarginPaddingHelper();
        }
        if (marginStart != this.styleHelper.marginStart) {
            this.styleHelper.marginStart = marginStart;
            this.styleHelper.applyToView(this);
            requestLayout();
        }
    }

    @Override
    public final DirectionHelper getDirectionHelper() {
        return this.directionHelper;
    }

    @Override
    public final DirectionHost getParentHost() {
        return ViewDirectionUtils.findDirectionHost((View) this);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // Only DirectionLayoutParams pass, so ViewGroup converts params of any other type before
        // storing them for a child.
        return layoutParams instanceof DirectionLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Used when a child is added without any params.
        return new DirectionLayoutParams();
    }

    @Override
    public android.widget.RelativeLayout.LayoutParams generateLayoutParams(AttributeSet attributeSet) {
        // Inflated children read their direction-neutral fields from the XML attributes here.
        return new DirectionLayoutParams(getContext(), attributeSet);
    }

    @Override
    public final void apply2() {
        // Recomputes the drawable state so that onCreateDrawableState can add or drop the
        // dark-theme state.
        refreshDrawableState();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.directionHelper.invalidate();
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Reserves room for the dark-theme attribute before merging it; otherwise the plain state
        // is returned.
        return ThemeColors.isDarkTheme() ? mergeDrawableStates(super.onCreateDrawableState(rtlStateAttrs.length + extraSpace), rtlStateAttrs) : super.onCreateDrawableState(extraSpace);
    }

    @Override
    public boolean performClick() {
        // Posts a ViewClickEvent only when super reports that a click listener handled the click.
        if (!super.performClick()) {
            return false;
        }
        EventBus.post(new ViewClickEvent(this));
        return true;
    }
}
