/*
 * Builds a settings row with a title, an optional value line and a drop arrow, inflated from a
 * layout and filled from SettingsStatusButton attributes. setValue drives the layout: an empty
 * value hides the value view and centers the title vertically, and getSuggestedMinimumHeight then
 * picks the one-line height instead of the two-line one.
 */
package com.opera.android.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.opera.android.R;
import com.opera.android.custom_views.LayoutDirectionLinearLayout;
import com.opera.android.custom_views.StylingTextView;

import unnamed.LocaleManager;

public class SpinnerButton extends LayoutDirectionLinearLayout {
    private final StylingTextView titleView;
    private final TextView valueView;
    private final ImageView arrowView;

    public SpinnerButton(Context context) {
        this(context, null);
    }

    public SpinnerButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpinnerButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.base_spinner_button, this);
        titleView = findViewById(R.id.title);
        valueView = findViewById(R.id.value);
        arrowView = findViewById(R.id.drop_arrow);
        // Starts with an empty value, so the row stays one line until a value is set from
        // attributes or code.
        setValue("");

        if (attrs != null) {
            // Title and value are read through LocaleManager, and the TypedArray is recycled once
            // both have been read.
            TypedArray a = context.obtainStyledAttributes(attrs, com.opera.android.R.styleable.SettingsStatusButton);

            if (a.hasValue(com.opera.android.R.styleable.SettingsStatusButton_title))
                setTitle(LocaleManager.getLocalizedAttr(a, com.opera.android.R.styleable.SettingsStatusButton_title));

            if (a.hasValue(com.opera.android.R.styleable.SettingsStatusButton_value))
                setValue(LocaleManager.getLocalizedAttr(a, com.opera.android.R.styleable.SettingsStatusButton_value));

            a.recycle();
        }
    }

    public final void setValue(CharSequence value) {
        // The title sits at the bottom of its space when a value shows beneath it, and is centered
        // otherwise.
        int gravity = value.length() == 0 ? Gravity.CENTER_VERTICAL : Gravity.BOTTOM;
        titleView.setGravityRelative(gravity);
        valueView.setVisibility(value.length() == 0 ? View.GONE : View.VISIBLE);
        valueView.setText(value);
    }

    public final void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        // Uses the two-line height only when both views are visible, which follows from setValue
        // with non-empty text.
        boolean isTwoLine = titleView.getVisibility() == VISIBLE && valueView.getVisibility() == VISIBLE;
        return getResources().getDimensionPixelSize(isTwoLine ?
                R.dimen.status_button_two_line_height :
                R.dimen.status_button_one_line_height);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Passes the state to each child, so the title, value and arrow all look disabled as well.
        super.setEnabled(enabled);
        titleView.setEnabled(enabled);
        valueView.setEnabled(enabled);
        arrowView.setEnabled(enabled);
    }
}
