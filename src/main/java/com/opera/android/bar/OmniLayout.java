package com.opera.android.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.opera.android.OmniBar;
import com.opera.android.custom_views.ObservableEditText;

import unnamed.ViewUtils3;

/**
 * The row of the action bar that holds the omnibar: it gives focus to the omnibar's fields and
 * tells whether one of them has it.
 */
public class OmniLayout extends FrameLayout {
    public ActionBar actionBar;
    /** Whether the tab bar is shown beside the omnibar (large layouts). */
    public boolean tabBarVisible;
    /** The view put over the page while a field of the omnibar has the focus; null otherwise. */
    public View overlayView;

    public OmniLayout(Context context) {
        super(context);
    }

    public OmniLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OmniLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The omnibar in this row, or null before it is inflated. */
    public final OmniBar getOmniBar() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof OmniBar) {
                return (OmniBar) child;
            }
        }
        return null;
    }

    public final ObservableEditText getUrlField() {
        OmniBar bar = getOmniBar();
        return bar == null ? null : bar.getUrlField();
    }

    public final ObservableEditText getSearchField() {
        OmniBar bar = getOmniBar();
        return bar == null ? null : bar.getSearchField();
    }

    /** Whether the URL or the search field has the focus. */
    public final boolean isOmniboxFocused() {
        ObservableEditText url = getUrlField();
        ObservableEditText search = getSearchField();
        return url != null && url.isFocused() || search != null && search.isFocused();
    }

    /** The focus state that the action bar follows. */
    public final boolean getState() {
        return isOmniboxFocused();
    }

    /** Shows the omnibar row, or keeps it laid out but invisible. */
    public final void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    /** Lets the omnibar take input (or not) and lays the row out again. */
    public final void update(boolean enabled) {
        OmniBar bar = getOmniBar();
        if (bar != null) {
            bar.setEnabled(enabled);
        }
        requestLayout();
    }

    /** Gives the field the focus and brings up the keyboard for it. */
    public final void focus(ObservableEditText field) {
        if (field == null) {
            return;
        }
        field.requestFocus();
        ViewUtils3.showKeyboardFor(field);
    }

    /** Takes the focus from the fields and puts the omnibar back to its empty state. */
    public final void reset() {
        ObservableEditText url = getUrlField();
        if (url != null) {
            url.clearFocus();
        }
        ObservableEditText search = getSearchField();
        if (search != null) {
            search.clearFocus();
        }
        OmniBar bar = getOmniBar();
        if (bar != null) {
            bar.reset();
        }
    }
}
