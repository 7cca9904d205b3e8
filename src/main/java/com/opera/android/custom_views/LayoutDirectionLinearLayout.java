/*
 * Extends LinearLayout with awareness of layout direction, a dark-theme drawable state and a
 * tinted background. A DirectionHelper built from the XML attributes reports the current
 * direction. When that direction changes, onDirectionChanged reapplies the start and end margins
 * and padding kept in styleHelper, resets horizontal gravity from the start and end alignment
 * flags, and asks for layout. While measure and layout run, inLayoutPass makes getChildAt hand out
 * children in reverse for horizontal layouts when the helper reports direction 1, so LinearLayout
 * places them from the other end. Clicks that reach a listener are also posted to the EventBus as
 * a ViewClickEvent.
 */
package com.opera.android.custom_views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.opera.android.R;

import unnamed.DirectionHelper;
import unnamed.DirectionHost;
import unnamed.EventBus;
import unnamed.MarginPaddingHelper;
import unnamed.TintHelper;
import unnamed.ThemeColors;
import unnamed.ViewAction;
import unnamed.ViewClickEvent;
import unnamed.ViewDirectionUtils;

public class LayoutDirectionLinearLayout extends LinearLayout implements ViewAction, DirectionHost {
    /**
     * Holds only the dark-theme state attribute, which is merged into the drawable state while the
     * dark theme is active.
     */
    private static final int[] rtlStateAttrs = new int[]{R.attr.state_dark_theme};

    protected MarginPaddingHelper styleHelper;
    protected DirectionHelper directionHelper;
    /**
     * Tints the background drawable, using the OperaTheme attributes read in the constructor, and
     * is applied again before each draw.
     */
    private final TintHelper backgroundHelper = TintHelper.create(this, 1);
    /**
     * True only while super.onMeasure or super.onLayout runs; getChildAt reads it to decide
     * whether to reverse the child order.
     */
    protected boolean inLayoutPass;
    /**
     * Both flags are read once from XML and never change; when both are false, onDirectionChanged
     * leaves horizontal gravity as it was set elsewhere.
     */
    private final boolean startAligned;
    private final boolean endAligned;

    public LayoutDirectionLinearLayout(Context context) {
        this(context, null);
    }

    public LayoutDirectionLinearLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public LayoutDirectionLinearLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.directionHelper = new DirectionHelper(context, this, attributeSet);
        this.styleHelper = MarginPaddingHelper.fromAttributes(context, attributeSet);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.OperaTheme);
        this.backgroundHelper.setTintFromAttributes(typedArray, 3);
        typedArray.recycle();
        typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.LayoutDirection);
        // These are indices 5 and 6 of the LayoutDirection styleable, and an absent attribute
        // reads as false.
        this.startAligned = typedArray.getBoolean(5, false);
        this.endAligned = typedArray.getBoolean(6, false);
        typedArray.recycle();
    }

    public LayoutDirectionLinearLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        this(context, attributeSet, defStyleAttr);
    }

    /**
     * Margins and padding are reapplied first, so the layout requested at the end measures with
     * the new start and end values.
     */
    @Override
    public void onDirectionChanged(boolean changed) {
        if (this.styleHelper != null) {
            this.styleHelper.applyToView(this);
        }
        boolean isRtl = ViewDirectionUtils.isRtlView(this);
        // Both flags set use the same gravity in either direction.
        if (this.startAligned && this.endAligned) {
            setHorizontalGravity(Gravity.FILL_HORIZONTAL);
        } else if (this.startAligned) {
            // Start means left in left-to-right and right in right-to-left.
            setHorizontalGravity(!isRtl ? Gravity.LEFT : Gravity.RIGHT);
        } else if (this.endAligned) {
            // End alignment flips the direction flag so that the gravity expression below yields
            // right for left-to-right views and left for right-to-left ones.
            if (!isRtl) {
                isRtl = true;
            } else {
                isRtl = false;
            }
            setHorizontalGravity(isRtl ? Gravity.RIGHT : Gravity.LEFT);
        }
        requestLayout();
        ViewDirectionUtils.invalidateChildren(this);
    }

    /**
     * Sets the start padding through styleHelper, first creating an empty helper if none exists.
     */
    public final void setStyleResource(int padding) {
        if (this.styleHelper == null) {
            this.styleHelper = new MarginPaddingHelper();
        }
        this.styleHelper.setPaddingStart(this, padding);
    }

    /**
     * Changes the end padding only when it differs from the stored value, so repeated calls with
     * the same value cause no relayout.
     */
    public final void setStyleType(int paddingEnd) {
        if (this.styleHelper == null) {
            this.styleHelper = new MarginPaddingHelper();
        }
        MarginPaddingHelper marginPaddingHelper = this.styleHelper;
        if (paddingEnd != marginPaddingHelper.paddingEnd) {
            marginPaddingHelper.paddingEnd = paddingEnd;
            marginPaddingHelper.applyToView(this);
            requestLayout();
        }
    }

    @Override
    @SuppressLint(value = {"WrongCall"})
    public void draw(Canvas canvas) {
        // The tint is applied to the current background on every draw, so a background set later
        // is tinted before its first frame.
        this.backgroundHelper.applyTintToDrawable(getBackground());
        super.draw(canvas);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Refreshes the tint after super has computed the new drawable state, so the tint matches
        // that state.
        this.backgroundHelper.refreshState();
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
    public View getChildAt(int i) {
        // The order is reversed only during measure and layout. With three children, index 0
        // returns child 2 and index 2 returns child 0, so LinearLayout positions the last child
        // first. Drawing, touch dispatch and outside callers still see the normal order.
        if (this.inLayoutPass && getOrientation() == LinearLayout.HORIZONTAL && this.directionHelper.getDirection() == 1) {
            return super.getChildAt((getChildCount() - 1) - i);
        }
        return super.getChildAt(i);
    }

    @Override
    public void apply2() {
        // Recomputes the drawable state, which runs onCreateDrawableState again and so adds or
        // drops the dark-theme state after a theme switch.
        refreshDrawableState();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The helper is invalidated after super, so it works on a view that is already attached.
        this.directionHelper.invalidate();
    }

    @Override
    protected void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Resets the tint state so that it is rebuilt under the new configuration.
        this.backgroundHelper.reset();
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // Reserves extra slots for the dark-theme attribute before merging it in; outside the dark
        // theme the plain state is returned.
        return ThemeColors.isDarkTheme() ? mergeDrawableStates(super.onCreateDrawableState(rtlStateAttrs.length + extraSpace), rtlStateAttrs) : super.onCreateDrawableState(extraSpace);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The flag brackets super's pass, so only the getChildAt calls that LinearLayout makes
        // during layout are reversed.
        this.inLayoutPass = true;
        super.onLayout(changed, left, top, right, bottom);
        this.inLayoutPass = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.inLayoutPass = true;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.inLayoutPass = false;
    }

    @Override
    public boolean performClick() {
        // super.performClick returns true only when a click listener ran, and the event is posted
        // only in that case.
        if (!super.performClick()) {
            return false;
        }
        EventBus.post(new ViewClickEvent(this));
        return true;
    }
}
