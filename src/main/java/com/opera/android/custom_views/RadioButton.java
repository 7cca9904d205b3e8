/*
 * A clickable, focusable text view with a radio mark drawn by RadioButtonDrawable as its compound
 * drawable. Checking it refreshes the drawable state, notifies the group listener and unchecks the
 * other RadioButtons that ViewUtils.forEachView finds under its parent; a click only ever checks.
 * The checked flag also feeds the state_checked drawable state and accessibility events and node
 * info.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Checkable;

import com.opera.android.R;

import unnamed.ViewVisitor;
import unnamed.RadioButtonDrawable;
import unnamed.RadioButtonListener;
import unnamed.ViewAction;
import unnamed.ViewUtils;

public class RadioButton extends StylingTextView implements Checkable, ViewAction {
    private static final int[] CHECKED_STATE_SET;

    static {
        CHECKED_STATE_SET = new int[] { android.R.attr.state_checked };
    }

    private final RadioButtonDrawable checkDrawable;
    private boolean checked;
    /**
     * Called on every change of the checked flag, in both directions.
     */
    public RadioButtonListener group;

    public RadioButton(final Context context) {
        this(context, null);
    }

    public RadioButton(final Context context, final AttributeSet set) {
        this(context, set, 0);
    }

    public RadioButton(final Context context, final AttributeSet set, final int defStyleAttr) {
        super(context, set, defStyleAttr);
        // Created before setChecked below, because that call refreshes the drawable state, which
        // invalidates this drawable.
        this.checkDrawable = new RadioButtonDrawable(this, this.getContext(), (byte) 0);
        this.setClickable(true);
        this.setFocusable(true);
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, R.styleable.RadioButton);
        // Attribute index 0 is the initial checked state, false by default; no group or parent is
        // set yet, so only the state changes.
        this.setChecked(obtainStyledAttributes.getBoolean(0, false));
        obtainStyledAttributes.recycle();
        this.setCompoundDrawables2(this.checkDrawable, null, true);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Repaints the radio mark when the checked or pressed state changes.
        this.checkDrawable.invalidateSelf();
    }

    @Override
    public final void apply2() {
        super.apply2();
        this.invalidate();
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public int[] onCreateDrawableState(final int extraSpace) {
        int[] array;
        if (this.isChecked()) {
            // One extra slot is reserved for state_checked before merging.
            array = mergeDrawableStates(super.onCreateDrawableState(extraSpace + 1), RadioButton.CHECKED_STATE_SET);
        }
        else {
            array = super.onCreateDrawableState(extraSpace);
        }
        return array;
    }

    @Override
    public void onInitializeAccessibilityEvent(final AccessibilityEvent accessibilityEvent) {
        super.onInitializeAccessibilityEvent(accessibilityEvent);
        accessibilityEvent.setChecked(this.checked);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(final AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(accessibilityNodeInfo);
        accessibilityNodeInfo.setChecked(this.checked);
    }

    @Override
    public boolean performClick() {
        // Checked first so click listeners see the new state; super.performClick plays the click
        // sound only when a listener ran, so it is played here otherwise.
        this.toggle();
        final boolean performClick = super.performClick();
        if (!performClick) {
            this.playSoundEffect(0);
        }
        return performClick;
    }

    @Override
    public void setChecked(final boolean checked) {
        // No-op when unchanged, which ends the chain as siblings are unchecked.
        if (this.checked != checked) {
            this.checked = checked;
            this.refreshDrawableState();
            if (this.group != null) {
                this.group.onChecked(this);
            }
            if (checked && this.getParent() != null) {
                // Uncheck every other radio button under the same parent.
                ViewUtils.forEachView((View) this.getParent(), RadioButton.class, new ViewVisitor<RadioButton>() {
                    @Override
                    public final void accept(final RadioButton radioButton) {
                        if (radioButton != RadioButton.this) {
                            radioButton.setChecked(false);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void toggle() {
        // A click never unchecks; only setChecked(false), as when a sibling is checked, does.
        if (!this.isChecked()) {
            this.setChecked(true);
        }
    }
}
