/*
 * A dialog button bar that lays out its visible children either as one row or as a vertical stack.
 * onMeasure picks the mode and the total row width, storing them in vertical and contentWidth.
 * onLayout must run after it and uses those values to place the buttons. A left-to-right row is
 * pushed to the right edge. A right-to-left row starts at the left padding with the children in
 * reverse. A stack runs downwards in reverse child order. The direction comes from the
 * DirectionHelper built from the XML attributes.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.opera.android.R;
import unnamed.DirectionHelper;
import unnamed.DirectionHost;
import unnamed.MarginPaddingHelper;
import unnamed.ViewDirectionUtils;

public class OperaDialogButtonContainer extends ViewGroup implements DirectionHost {
    /**
     * Total width of the visible buttons plus the spacing between them in row mode; set in
     * onMeasure and read by onLayout.
     */
    private int contentWidth;
    private DirectionHelper directionHelper;
    private MarginPaddingHelper styleHelper;
    private boolean vertical;

    public OperaDialogButtonContainer(Context context) {
        this(context, null);
    }

    public OperaDialogButtonContainer(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public OperaDialogButtonContainer(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.directionHelper = new DirectionHelper(context, this, attributeSet);
        this.styleHelper = MarginPaddingHelper.fromAttributes(context, attributeSet);
    }

    /**
     * Applies to TextView children only; other child types keep their gravity.
     */
    private void setChildGravity(int gravity) {
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            if (childAt instanceof TextView) {
                ((TextView) childAt).setGravity(gravity);
            }
        }
    }

    @Override
    public final void onDirectionChanged(boolean changed) {
        if (this.styleHelper != null) {
            this.styleHelper.applyToView(this);
        }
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

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.directionHelper.invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        boolean isRtl = this.directionHelper.getDirection() == 1;
        // Vertical stacks and right-to-left rows place the children in reverse order
        boolean reverseOrder = this.vertical || isRtl;
        Resources resources = getResources();
        // The row height inside the vertical padding, used to centre each button vertically in row
        // mode.
        int rowHeight = resources.getDimensionPixelSize(R.dimen.opera_dialog_button_row_height) - getPaddingTop() - getPaddingBottom();
        // In stack mode each button moves down by the stacked button height, the same height it
        // was measured at.
        int verticalSpacing = resources.getDimensionPixelSize(R.dimen.opera_dialog_button_stacked_height);
        int horizontalSpacing = resources.getDimensionPixelSize(R.dimen.opera_dialog_button_spacing);
        // Example: a width of 400, a right padding of 16 and a contentWidth of 228 start a
        // left-to-right row at x 156, so the last button ends at the right padding.
        int childLeft = !this.vertical && !isRtl ? (getWidth() - getPaddingRight()) - this.contentWidth : getPaddingLeft();
        int paddingTop = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(reverseOrder ? (getChildCount() - 1) - i : i);
            if (childAt.getVisibility() != View.GONE) {
                // A 32 px button in a 48 px row gets an offset of 8; stacked buttons get no
                // offset.
                int offsetY = this.vertical ? 0 : (rowHeight - childAt.getMeasuredHeight()) / 2;
                childAt.layout(childLeft, paddingTop + offsetY, childAt.getMeasuredWidth() + childLeft, (childAt.getMeasuredHeight() + paddingTop) + offsetY);
                if (this.vertical) {
                    paddingTop += verticalSpacing;
                } else {
                    childLeft += childAt.getMeasuredWidth() + horizontalSpacing;
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int visibleCount = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != View.GONE) {
                visibleCount++;
            }
        }
        Resources resources = getResources();
        if (visibleCount != 0) {
            int buttonHeight;
            measureChildren(widthMeasureSpec, heightMeasureSpec);
            boolean isRtl = this.directionHelper.getDirection() == 1;
            int size = MeasureSpec.getSize(widthMeasureSpec);
            int spacing = resources.getDimensionPixelSize(R.dimen.opera_dialog_button_spacing);
            int availableWidth = size - (getPaddingLeft() + getPaddingRight());
            // Each button may take at most half the width left after three spacings; a width of
            // 400 and spacing of 8 give (400 - 24) / 2 = 188.
            int maxButtonWidth = (MeasureSpec.getSize(widthMeasureSpec) - (spacing * 3)) / 2;
            this.vertical = false;
            this.contentWidth = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View childAt = getChildAt(i);
                if (childAt.getVisibility() != View.GONE) {
                    // One button wider than the limit forces the stack, and the loop stops because
                    // the row width no longer matters.
                    if (childAt.getMeasuredWidth() > maxButtonWidth) {
                        this.vertical = true;
                        break;
                    }
                    // Spacing goes only between buttons; widths of 120 and 100 with spacing of 8
                    // sum to 228.
                    if (this.contentWidth != 0) {
                        this.contentWidth += spacing;
                    }
                    this.contentWidth += childAt.getMeasuredWidth();
                }
            }
            // The bar also stacks when the row would not fit inside the padding. A row of 228
            // against an available width of 368 stays a row.
            if (this.vertical || this.contentWidth > availableWidth) {
                this.vertical = true;
                this.contentWidth = availableWidth;
                buttonHeight = resources.getDimensionPixelSize(R.dimen.opera_dialog_button_stacked_height);
                // Stacked button text hugs the right side in left-to-right and the left side in
                // right-to-left, centred vertically.
                setChildGravity((isRtl ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL);
                for (int i = 0; i < getChildCount(); i++) {
                    View childAt2 = getChildAt(i);
                    if (childAt2.getVisibility() != View.GONE) {
                        // Stacked buttons are measured again at exactly the full inner width and
                        // the stacked height, replacing the sizes from measureChildren.
                        childAt2.measure(MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(buttonHeight, MeasureSpec.EXACTLY));
                    }
                }
                // The height is one stacked row per visible button plus the vertical padding;
                // three buttons of 48 with padding of 8 and 8 give 160.
                setMeasuredDimension(size, ((buttonHeight * visibleCount) + getPaddingTop()) + getPaddingBottom());
                return;
            }
            buttonHeight = resources.getDimensionPixelSize(R.dimen.opera_dialog_button_row_height);
            // Row mode keeps the sizes from measureChildren and uses the fixed row height for the
            // bar.
            setChildGravity(Gravity.CENTER);
            setMeasuredDimension(size, buttonHeight);
            return;
        }
        // With no visible button, the bar keeps a fixed empty height and a width of 1.
        setMeasuredDimension(1, resources.getDimensionPixelSize(R.dimen.opera_dialog_buttons_empty_height));
    }
}
