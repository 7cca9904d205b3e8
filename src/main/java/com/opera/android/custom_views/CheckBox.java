/*
 * Checkable text view that can show a check drawable chosen by an attribute mode. The checked
 * state lives in checked2 and is reflected in the drawable state, in accessibility data and in the
 * listener, which is called only on real changes. A click toggles the state before the superclass
 * handles it.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Checkable;

import com.opera.android.R;

import unnamed.CheckBoxDrawable;
import unnamed.CheckBoxListener;
import unnamed.ViewAction;

public class CheckBox extends StylingTextView implements Checkable, ViewAction {
    /**
     * Merged into the drawable state while the view is checked.
     */
    private static final int[] checkedStateSet2 = new int[]{android.R.attr.state_checked};
    private boolean checked2;
    private CheckBoxDrawable checkDrawable;
    private int checkSize;
    private int drawableMode;
    public CheckBoxListener listener;

    public static int getDrawableMode(CheckBox checkBox) {
        return checkBox.drawableMode;
    }

    public static int getCheckSize(CheckBox checkBox) {
        return checkBox.checkSize;
    }

    public CheckBox(Context ctx) {
        super(ctx);
        // Mode 2 is the default in every constructor; the attribute can change it.
        this.drawableMode = 2;
        this.setClickable(true);
        this.setFocusable(true);
    }

    public CheckBox(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        this.drawableMode = 2;
        this.setClickable(true);
        this.setFocusable(true);
        this.readAttributes(ctx, attrs);
    }

    public CheckBox(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        this.drawableMode = 2;
        this.setClickable(true);
        this.setFocusable(true);
        this.readAttributes(ctx, attrs);
    }

    private void readAttributes(Context ctx, AttributeSet attrs) {
        TypedArray attr = ctx.obtainStyledAttributes(attrs, R.styleable.Checkbox);
        this.drawableMode = attr.getInteger(0, this.drawableMode);
        this.checkSize = attr.getDimensionPixelSize(2, 0);
        // This runs during construction, before any listener can be assigned, so the listener is
        // not notified of the initial state.
        this.setChecked(attr.getBoolean(1, false));
        attr.recycle();
        // Mode 3 creates no check drawable. Mode 1 passes it as the first argument, mode 2 as the
        // second, and any other value creates it but passes null for both.
        if (this.drawableMode != 3) {
            this.checkDrawable = new CheckBoxDrawable(this, ctx);
            this.setCompoundDrawables2(this.drawableMode == 1 ? this.checkDrawable : null, this.drawableMode == 2 ? this.checkDrawable : null, true);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (this.checkDrawable != null) {
            // The check drawable is redrawn when the view's state, such as checked, changes.
            this.checkDrawable.invalidateSelf();
        }
    }

    @Override
    public final void apply2() {
        super.apply2();
        if (this.checkDrawable != null) {
            this.invalidate();
        }
    }

    @Override
    public boolean isChecked() {
        return this.checked2;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        if (this.isChecked()) {
            // One extra slot is reserved for state_checked.
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            mergeDrawableStates(state, checkedStateSet2);
            return state;
        } else {
            return super.onCreateDrawableState(extraSpace);
        }
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setChecked(this.checked2);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setChecked(this.checked2);
    }

    @Override
    public boolean performClick() {
        // The state is toggled first so click listeners see the new value; if the superclass
        // reports no click handled, the click sound is played here.
        this.toggle();
        boolean performClick = super.performClick();
        if (!performClick) {
            this.playSoundEffect(0);
        }

        return performClick;
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same value does nothing, so neither a state refresh nor the listener runs.
        if (this.checked2 != checked) {
            this.checked2 = checked;
            this.refreshDrawableState();
            if (this.listener != null) {
                this.listener.onCheckBox(this);
            }
        }

    }

    @Override
    public void toggle() {
        this.setChecked(!this.checked2);
    }
}
