package com.opera.android.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The name of one option in a news settings row; a highlighted one is drawn selected.
 */
public class NewsSettingsFragment$ItemTextView extends TextView {
    public boolean highlighted;

    public NewsSettingsFragment$ItemTextView(Context context) {
        super(context);
    }

    public NewsSettingsFragment$ItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected || highlighted);
    }
}
