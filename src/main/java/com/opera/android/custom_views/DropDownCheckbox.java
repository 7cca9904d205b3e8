package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The check box row of a drop-down menu.
 */
public class DropDownCheckbox extends CheckBox {
    public DropDownCheckbox(Context context) {
        super(context);
    }

    public DropDownCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DropDownCheckbox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
