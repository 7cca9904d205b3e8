/*
 * An EditText that forwards four kinds of event to one optional EditTextListener: focus changes,
 * back presses before the input method sees them, selection changes and paste actions. Each hook
 * checks for a null listener, so the view also works with no listener attached.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;

import unnamed.EditTextListener;

public class ObservableEditText extends TextDirectionEditText {
    /**
     * Null until a caller assigns it, including while the superclass constructor runs and may
     * already report selection changes.
     */
    public EditTextListener editListener;

    public ObservableEditText(Context context) {
        super(context);
    }

    public ObservableEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ObservableEditText(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (this.editListener != null) {
            // The listener is told before super updates the focus state.
            this.editListener.onFocusChange(this, focused);
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent keyEvent) {
        // BACK is consumed only when a listener exists, and the listener fires on key up alone.
        if (keyCode != KeyEvent.KEYCODE_BACK || this.editListener == null) {
            return super.onKeyPreIme(keyCode, keyEvent);
        }
        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
            this.editListener.onTextEdit(this);
        }
        // Both the down and the up event are consumed, so neither the input method nor the default
        // back handling sees them.
        return true;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (this.editListener != null) {
            // Called on every selection change, including cursor moves, after super has handled
            // it.
            this.editListener.onDone();
        }
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // The listener is told before the paste, and told again afterwards only if the paste was
        // handled.
        if (id == android.R.id.paste && this.editListener != null) {
            this.editListener.onClose();
        }
        boolean onTextContextMenuItem = super.onTextContextMenuItem(id);
        if (onTextContextMenuItem && this.editListener != null && id == 16908322) {
            this.editListener.onTextClear(this);
        }
        return onTextContextMenuItem;
    }
}
